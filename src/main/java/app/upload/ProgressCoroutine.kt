package app.upload

import app.cart.PaperProgressParam

internal suspend fun UploadViewModel.assortPhotos(successCount: Int, failedCount: Int, notification: Boolean) {
        // The counts and the notification flag pass unchanged into the paper property update.
        val param = PaperProgressParam(
            successCount = successCount,
            failedCount = failedCount,
            notification = notification
        )
        updatePaperPropertyUseCase.execute(param).unwrap()
    }
