/*
 * Reads login status and, only for a logged-in user, stores whether the token has unread news as
 * showNewsBadge.
 */
package app.beldevio

import app.cart.TokenParam
import kotlinx.coroutines.flow.update

internal suspend fun PaperSizeViewModel.validateAndUpdateContinuation(token: String) {
    val cartUser = checkAppUserLoginUseCase(Unit).value as CartUser
    // A logged-out user leaves the previous badge value untouched.
    if (!cartUser.isLoggedIn) return

    val showNewsBadge =
        checkLoggedInHasUnreadNewsUseCase(TokenParam(token = token)).value as Boolean
    mutableState.update { currentState ->
        currentState.copy(showNewsBadge = showNewsBadge)
    }
}
