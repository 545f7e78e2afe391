/*
 * Posts the fetched token to cartToken, which requestCartToken in WebViewBridge later reads.
 */
package app.webview

internal suspend fun tokenUpdateLambda(vm: WebViewViewModel) {
    val token = vm.getTokenUseCase(Unit).data
    vm.cartToken.postValue(token)
}
