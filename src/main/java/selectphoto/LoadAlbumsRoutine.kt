/*
 * Sends every album-list emission to a collector in album mode (type 0).
 */
package selectphoto

suspend internal fun loadAlbumsRoutine(viewModel: SelectPhotoViewModel) {
    viewModel.getLocalAlbumsUseCase.flow(Unit).collect(SelectPhotoCollector(viewModel, 0))
}
