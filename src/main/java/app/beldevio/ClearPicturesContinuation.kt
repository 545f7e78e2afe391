/*
 * Deletes all pictures via the use case with the flag true.
 */
package app.beldevio

import app.picture.usecase.DeleteAllParam

internal suspend fun BeldeVioViewModel.clearPicturesContinuation() {
    clearPictureAllUseCase(DeleteAllParam(true)).value
}
