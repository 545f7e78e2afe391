/*
 * Runs DiscardFaceCropState each time the fragment's view reaches STARTED and cancels it when the
 * view stops. invoke suspends until the view lifecycle is destroyed.
 */
package app.confirmselect

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.DialogState
import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragment

/**
 * 写真選択fragment表示時に行う処理
 */
class ObserveLifecycleCoroutine(
    private val fragment: ConfirmSelectPhotoFragment,
    private val dialogState: DialogState,
    private val context: Context,
) {
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            DiscardFaceCropState(fragment, dialogState, context).invoke()
        }
    }
}
