/*
 * Passes millisTime to the order-number use case, throwing on failure.
 */
package app.upload

import app.upload2.OrderNumberValue

internal suspend fun UploadViewModel.startUploadWaitingForUploaded(millisTime: Long) {
    setOrderNumberUseCase(OrderNumberValue(millisTime)).unwrapOrThrow()
}
