/*
 * Keeps the shown picture count in step with the state's total quantity.
 */
package app.confirmselect

import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * uiState の変化を監視して画面更新する
 */
suspend fun ConfirmSelectPhotoFragment.collectPictureCount() {
   // Repeated totals are skipped, so changes to other fields do not update the count again.
   viewModel.uiState2.map { it.totalQuantity }.distinctUntilChanged().collect { updatePictureCount(it) }
}
