/*
 * Suspending extension that passes the given refresh token, wrapped in RefreshTokenParam, to the
 * view model's setRefreshTokenUseCase.
 */
package app.webview

import app.cart.RefreshTokenParam

internal suspend fun WebViewViewModel.setRefreshToken(
    refreshToken: String
) {
    setRefreshTokenUseCase(RefreshTokenParam(refreshToken)).data
}
