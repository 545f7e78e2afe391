/*
 * Asks the refresh-token use case to delete the stored token.
 */
package app.beldevio

internal suspend fun PaperSizeViewModel.deleteRefreshTokenContinuation() {
    deleteRefreshTokenUseCase(Unit).value
}
