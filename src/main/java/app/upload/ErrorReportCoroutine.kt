package app.upload

import app.picture.usecase.PictureIdListParam

internal suspend fun UploadViewModel.errorReportCoroutine(error: Exception) {
        val ids = selectedPictures.map { it.first }
        val request = PictureIdListParam(pictureIds = ArrayList(ids))
        // The selected pictures are deleted before the selection is cleared and the error is
        // handled.
        deletePicturesUseCase(request).unwrap()
        selectedPictures.clear()
        handleError(error)
    }

/** The task UploadResultHandler launches when pictures failed in an upload that otherwise succeeded. */
internal class ErrorReportCoroutine(private val vm: UploadViewModel, private val error: Exception) : suspend () -> Unit {
    override suspend fun invoke() = vm.errorReportCoroutine(error)
}
