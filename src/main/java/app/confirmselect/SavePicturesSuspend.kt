package app.confirmselect

import app.picture.usecase.PictureIdsParam

/**
 * Awaits value(), so the caller resumes only once the save use case has produced its result.
 */
internal suspend fun savePictures(
    viewModel: ConfirmSelectPhotoViewModel,
    photos: List<String>,
) {
    viewModel
        .savePicturesUseCase
        .invoke(
            PictureIdsParam(
                pictureIds = photos,
            ),
        )
        .value()
}

/** The removal as the delete dialog's OK launches it (launchSafely runs it). */
class SavePicturesSuspend(
    private val viewModel: ConfirmSelectPhotoViewModel,
    private val photos: List<String>,
) : suspend () -> Unit {
    override suspend fun invoke() = savePictures(viewModel, photos)
}
