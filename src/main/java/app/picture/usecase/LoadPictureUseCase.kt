package app.picture.usecase

/** The viewer page's picture load under the name its view model uses. */
typealias LoadPictureUseCase = picture.LocalPhotoCacheUseCase

/** The id of the picture to load. */
data class LoadPictureParams(val pictureId: String)
