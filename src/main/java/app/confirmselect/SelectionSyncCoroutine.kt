/*
 * Keeps the confirmation list in step with the view model by passing each changed
 * identifiedPictures value of uiState3 to a mode 0 SelectionUpdateCollector.
 */
package app.confirmselect

import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

suspend fun ConfirmSelectPhotoFragment.syncSelection(
    adapter: ConfirmSelectAdapter
) {
    viewModel.uiState3
        .map { it.identifiedPictures }
        .distinctUntilChanged()
        .collect(SelectionUpdateCollector(adapter, this, 0))
}
