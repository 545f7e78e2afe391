/*
 * Collects flow values, and type picks the job. Type 0 ignores the value and refreshes the page
 * indicator from the current picture id. Any other type reads the value as an Event and opens or
 * closes the process and complete dialogs to match it.
 */
package trimming

import app.core.DialogHelper
import jp.pelterio.photoprint2.ui.trimming.TrimmingFragment
import kotlinx.coroutines.flow.FlowCollector

class TrimmingEventHandler(
    private val tf: TrimmingFragment,
    private val type: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                tf.updatePageIndicator(tf.viewModel.getCurrentPictureId())
            }

            else -> {
                // A value that is not an Event throws ClassCastException here.
                when (value as Event) {
                    is Event.DismissEvent -> {
                        tf.dismissProcessDialog()
                    }

                    is Event.ProcessingEvent -> {
                        DialogHelper.showDialog(tf.childFragmentManager, "PROCESS_DIALOG_FRAGMENT_TAG", null) {}
                    }

                    is Event.CompleteEvent -> {
                        tf.dismissProcessDialog()
                        DialogHelper.showDialog(tf.childFragmentManager, "COMPLETE_DIALOG_FRAGMENT_TAG", null) {}
                        // The status goes back to DismissEvent once the complete dialog is shown.
                        tf.viewModel.clearEvent()
                    }

                    is Event.ErrorEvent -> {
                        tf.dismissProcessDialog()
                        // An error closes the process dialog and any complete dialog before the
                        // status is cleared.
                        DialogHelper.dismissDialog(tf.childFragmentManager, "COMPLETE_DIALOG_FRAGMENT_TAG")
                        tf.viewModel.clearEvent()
                    }
                }
            }
        }
    }
}
