/*
 * Suspending extension that calls the view model's setIsFirstSignUpCompleteUseCase with a new
 * ResetFirstSignUpParam.
 */
package app.webview

import app.event.ResetFirstSignUpParam

internal suspend fun WebViewViewModel.setFirstSignUpComplete() {
    setIsFirstSignUpCompleteUseCase(ResetFirstSignUpParam()).data
}
