package app.trimming

/**
 * The id of the picture to show next (GetAdjacentPictureUseCase).
 */
data class PictureIdState(
    val pictureId: String,
)
