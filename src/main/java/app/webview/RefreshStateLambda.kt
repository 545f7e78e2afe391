/*
 * The flag is stored before the token task is launched, never after it.
 */
package app.webview

// Loads the first-sign-up flag, then refreshes the token.
internal suspend fun refreshStateLambda(vm: WebViewViewModel) {
    vm.isFirstSignUpComplete = vm.getIsFirstSignUpCompleteUseCase(Unit).data
    vm.launchSafely { tokenUpdateLambda(vm) }
}
