/*
 * Reads the login state and posts its flag; postValue lets this run off the main thread.
 */
package app.webview

internal suspend fun resultUpdateLambda(vm: WebViewViewModel) {
    val loginState = vm.getIsLoginUseCase(Unit).data
    vm.isLoggedIn.postValue(loginState.isLoggedIn)
}
