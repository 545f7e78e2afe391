/*
 * Runs the logout use case; setTokenResult launches it after the page reports a failed token.
 */
package app.webview

internal suspend fun refreshLambda(vm: WebViewViewModel) {
    vm.logoutUseCase(Unit).data
}
