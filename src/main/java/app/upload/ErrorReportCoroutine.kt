package app.upload

import app.picture.usecase.PictureIdListParam

internal suspend fun UploadViewModel.errorReportCoroutine(error: Exception) {
        val ids = selectedPictures.map { it.second }
        val request = PictureIdListParam(pictures = ids)
        // The selected pictures are deleted before the selection is cleared and the error is
        // handled.
        deletePicturesUseCase.execute(request).unwrap()
        selectedPictures.clear()
        handleError(error)
    }
