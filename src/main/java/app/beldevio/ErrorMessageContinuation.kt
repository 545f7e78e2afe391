/*
 * Stores the fetched login status as cartUser in state; a result of another type throws on the
 * cast.
 */
package app.beldevio

import app.login.LoginStatus as CartUser
import kotlinx.coroutines.flow.update

internal suspend fun PaperSizeViewModel.errorMessageContinuation() {
    val cartUser = getIsLoginUseCase(Unit).value as CartUser
    mutableState.update { currentState ->
        currentState.copy(cartUser = cartUser)
    }
}
