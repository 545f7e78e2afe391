package viewphoto

/**
 * Collects the pictures result into ViewPhotoCollector type 0.
 */
suspend fun ViewPhotoViewModel.loadPictures() =
    loadPicturesUseCase(Unit)
        .c(ViewPhotoCollector(this, 0))
