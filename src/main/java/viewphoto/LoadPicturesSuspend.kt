/*
 * Collects every item of the pictures use case's flow into this view model through a
 * ViewPhotoCollector built with mode 0.
 */
package viewphoto

suspend fun ViewPhotoViewModel.loadPictures() =
    loadPicturesUseCase.flow(Unit)
        .collect(ViewPhotoCollector(this, 0))
