/*
 * Collects every item of the errors use case's flow into this view model through a
 * ViewPhotoCollector built with mode 1.
 */
package viewphoto

suspend fun ViewPhotoViewModel.loadErrors() =
    loadErrorsUseCase.flow(Unit)
        .collect(ViewPhotoCollector(this, 1))
