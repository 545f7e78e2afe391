/*
 * Queries local photos against the UI state's tab state and re-queries only when that state
 * differs from the last one. Each result goes to the picture-mode collector.
 */
package selectphoto

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

suspend internal fun loadPicturesRoutine(viewModel: SelectPhotoViewModel) {
    viewModel.getLocalPhotosUseCase.flow(
        viewModel.uiState
            .map { it.tabState }
            .distinctUntilChanged()
    ).collect(
        SelectPhotoCollector(viewModel, 1)
    )
}
