/*
 * A one-argument callback whose type decides how obj is used. Type 0 ignores obj and handles the
 * back press. Type 1 reads obj as a Boolean to show or hide the loading dialog. Any other type
 * reads obj as a nullable Throwable.
 */
package trimming

import app.core.DialogHelper
import jp.pelterio.photoprint2.ui.trimming.TrimmingFragment

class TrimmingFragmentCallback(
    private val tf: TrimmingFragment,
    private val type: Int,
) : Function1<Any?, Unit> {

    override fun invoke(obj: Any?) {
        when (type) {
            0 -> {
                tf.handleBackPressed()
            }
            1 -> {
                // A non-Boolean obj throws here.
                val isLoading = obj as Boolean
                if (isLoading) {
                    tf.showLoadingDialog()
                } else {
                    tf.hideLoadingDialog()
                }
            }
            else -> {
                (obj as Throwable?)?.let {
                    // A null error does nothing. A non-null one closes every dialog and clears the
                    // status before the error dialog shows.
                    tf.hideLoadingDialog()

                    tf.dismissProcessDialog()
                    DialogHelper.dismissDialog(tf.childFragmentManager, "COMPLETE_DIALOG_FRAGMENT_TAG")

                    tf.viewModel.clearEvent()
                    tf.showErrorDialog(it)
                }
            }
        }
    }
}
