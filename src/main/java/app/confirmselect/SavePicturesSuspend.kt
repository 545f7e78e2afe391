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
                photos = photos,
            ),
        )
        .value()
}
