/*
 * Routes a dialog button click by kind. 0 calls onContentReady on a BaseFragment, and 1 requests
 * the notification permission through the target's launcher. 2 and 3 confirm photo selection on
 * two fragment classes, and 4 resets closeEvent to false. Any other value recreates MainActivity
 * from a WebViewDialogFragment. target must be of the class its kind expects, or the cast throws
 * ClassCastException.
 */
package app.base

import android.content.DialogInterface
import app.ui2.PaperSizeLauncher
import app.webview.WebViewDialogFragment
import jp.pelterio.photoprint2.ui.MainActivity
import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragment
import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragmentV2
import jp.pelterio.photoprint2.ui.viewphoto.ViewPhotoFragment

class DialogClickListener(
    private val kind: Int,
    private val target: Any
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> (target as BaseFragment).onContentReady()
            1 -> {
                val launcher = (target as PaperSizeLauncher).launcher
                launcher.launch("android.permission.POST_NOTIFICATIONS")
            }
            2 -> {
                val fragment = target as ConfirmSelectPhotoFragment
                // envVar が未初期化なら例外になる
                fragment.envVar
                fragment.onConfirmClicked()
            }
            3 -> {
                val fragment = target as ConfirmSelectPhotoFragmentV2
                // envVar が未初期化なら例外になる
                fragment.envVar
                fragment.onConfirmClicked()
            }
            4 -> (target as ViewPhotoFragment).let { fragment ->
                fragment.viewModel.closeEvent.value = false
            }
            else -> ((target as WebViewDialogFragment).getActivity() as? MainActivity)?.recreateActivity()
        }
    }
}
