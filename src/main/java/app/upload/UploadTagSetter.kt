/*
 * Wraps tag in RefreshTokenParam for the refresh-token use case; failures throw.
 */
package app.upload

import app.cart.RefreshTokenParam

internal suspend fun UploadViewModel.uploadTagSetterImpl(tag: String) {
    setRefreshTokenUseCase(RefreshTokenParam(tag)).unwrapOrThrow()
}
