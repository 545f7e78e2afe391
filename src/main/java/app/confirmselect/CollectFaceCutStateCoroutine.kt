/*
 * Calls onUiStateInitialized when the state's initialized flag becomes true.
 */
package app.confirmselect

import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * 初期化完了を監視して画面に反映する
 */
suspend fun ConfirmSelectPhotoFragment.collectFaceCutState() {
   // distinctUntilChanged comes before filter, so this runs once per false-to-true change, not on
   // every emission while it stays true.
   viewModel.uiState2.map { it.initialized }.distinctUntilChanged().filter { it }.collect {
       onUiStateInitialized()
   }
}
