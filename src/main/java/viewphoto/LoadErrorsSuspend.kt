package viewphoto

/**
 * Collects the errors result into ViewPhotoCollector type 1.
 */
suspend fun ViewPhotoViewModel.loadErrors() =
    loadErrorsUseCase(Unit)
        .c(ViewPhotoCollector(this, 1))
