/*
 * Resolves the login page URL for the endpoint's auth path and stores it as loginPageUrl in state;
 * the query value is already percent-encoded.
 */
package app.beldevio

import app.cart.UrlParam
import kotlinx.coroutines.flow.update

internal suspend fun PaperSizeViewModel.checkLoginPagePreConnectionContinuation() {
    val url = startupInfo.endpoint.baseUrl + "auth/?back_info=%7B%22type%22%3A%22login%22%7D"
    val loginPageUrl = getLoginPageUrlUseCase(UrlParam(url)).value as String
    mutableState.update { currentState ->
        currentState.copy(loginPageUrl = loginPageUrl)
    }
}
