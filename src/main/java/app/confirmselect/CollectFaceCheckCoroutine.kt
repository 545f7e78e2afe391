/*
 * Shows the progress dialog only while the screen is initialized and the dates are loading, and
 * hides it otherwise.
 */
package app.confirmselect

import android.content.Context
import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * 読み込み状態の監視と進捗ダイアログの表示
 */
suspend fun ConfirmSelectPhotoFragment.collectFaceCheck(context: Context) {
    // Both flags fold into one Boolean, so initialized false gives false whatever the loading flag
    // is; distinctUntilChanged calls showProgressDialog only when that result flips.
    viewModel.uiState2
            .map { it.initialized to it.isNowDateLoading }
            .map { (initialized, isLoading) -> initialized && isLoading }
            .distinctUntilChanged()
            .collect { isLoading ->
                showProgressDialog(context, isLoading)
            }
}
