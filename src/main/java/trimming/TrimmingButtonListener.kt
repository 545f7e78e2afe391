/*
 * Handles clicks on the trimming screen's buttons, and type picks the action. Types 0 and 1 turn
 * loading on, set the mode to a non-loading ProcessState and launch SaveTrimmedImageLambda for the
 * held picture. They differ only in its third argument, false or true. Any other type disables the
 * clicked view and selects the picture.
 */
package trimming

import android.view.View
import jp.pelterio.photoprint2.data.db.picture.PictureAndTrimming
import jp.pelterio.photoprint2.ui.trimming.TrimmingFragment
import trimming.SaveTrimmedImageLambda as SaveTrimmingAction

class TrimmingButtonListener(
    private val tf: TrimmingFragment,
    private val pictureAndTrimming: PictureAndTrimming,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                tf.viewModel.setLoading(true)
                tf.viewModel.setMode(EditMode.ProcessState(false))
                // The action's invoke runs as a coroutine through the view model's launchSafely.
                tf.viewModel.launchSafely(
                    SaveTrimmingAction(
                        pictureAndTrimming.picture.pictureId,
                        tf.viewModel,
                        false,
                    )::invoke,
                )
            }
            1 -> {
                tf.viewModel.setLoading(true)
                tf.viewModel.setMode(EditMode.ProcessState(false))
                tf.viewModel.launchSafely(
                    SaveTrimmingAction(
                        pictureAndTrimming.picture.pictureId,
                        tf.viewModel,
                        true,
                    )::invoke,
                )
            }
            else -> {
                // Disabling the view stops repeated clicks while the picture loads.
                view.isEnabled = false
                tf.viewModel.selectPicture(pictureAndTrimming.picture.pictureId)
                // This sets isClickedResetBtn in the screen state.
                tf.viewModel.setProcessing(true)
            }
        }
    }
}
