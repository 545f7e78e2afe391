/*
 * Calls the reset-flag use case, throwing on failure, then clears isFirstSignUpComplete in
 * pictureState.
 */
package app.upload

import app.upload2.ResetSignUpFlagInput

internal suspend fun UploadViewModel.setHasUploaded() {
    updateOrderInformationUseCase(ResetSignUpFlagInput()).unwrapOrThrow()
    // Retries until no concurrent write intervened.
    while (true) {
        val expect = pictureState.value
        val update = expect.copy(isFirstSignUpComplete = false)
        if (pictureState.compareAndSet(expect, update)) {
            return
        }
    }
}
