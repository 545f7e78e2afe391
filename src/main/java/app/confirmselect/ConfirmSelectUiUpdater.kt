/*
 * Turns values emitted by flows into updates of the photo confirmation screen, with the mode fixed
 * at construction choosing how each value is cast and what it drives. Counts fill text from string
 * resources and enable the bottom action button. A loading pair also shows or hides the fragment's
 * loading dialog. A URL pair opens a web view dialog in the child fragment manager, and any other
 * mode hands off to the view model. A value whose type does not match its mode's cast makes emit
 * throw.
 */
package app.confirmselect

import android.content.Context
import android.os.Bundle
import app.webview.SharedUtils
import app.webview.WebViewDialogFragment
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragment
import kotlinx.coroutines.flow.FlowCollector

// mode 0: selected count, 1: image count, 2: loading state with count,
// 3: web view dialog URL, otherwise: viewModel action after envVar check
class ConfirmSelectUiUpdater(
    private val fragment: ConfirmSelectPhotoFragment,
    private val mode: Int
) : FlowCollector<Any?> {

    /**
     * Builds the updater with mode 4, which matches none of 0 to 3 and so takes the else branch.
     */
    constructor(fragment: ConfirmSelectPhotoFragment, context: Context) : this(fragment, 4)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val count = (value as Number).toInt()

                val text = fragment.resources.getString(
                    R.string.format_confirm_select_selected_count
                ).format(count)
                fragment.binding.selectedCountText.text = text
                fragment.binding.bottomBar.actionButton.isEnabled = count > 0
            }

            1 -> {
                val count = (value as Number).toInt()

                fragment.binding.imageCountText.text =
                    fragment.resources.getString(R.string.format_confirm_select_n_of_m_images)
                        .format(count)
            }

            2 -> {
                val pair = value as Pair<*, *>
                val count = (pair.second as Number).toInt()
                val isLoading = pair.first as Boolean

                // Enabled only when not loading and the count is positive: (false, 3) enables,
                // while (true, 3) or (false, 0) disables.
                fragment.binding.bottomBar.actionButton.isEnabled = !isLoading && count > 0
                if (isLoading) {
                    fragment.showLoadingDialog()
                } else {
                    fragment.hideLoadingDialog()
                }
            }

            3 -> {
                val pair = value as Pair<*, *>
                val fragmentManager = fragment.childFragmentManager
                val bundle = Bundle()
                // Only the pair's second item is read, as the start URL, and a non-String value
                // there throws.
                bundle.putString("START_URL", pair.second as String)
                SharedUtils.showDialog(
                    fragmentManager,
                    "WEB_VIEW_DIALOG_FRAGMENT_TAG",
                    bundle
                ) { WebViewDialogFragment() }
            }

            else -> {
                value as Boolean
                // fails if envVar has not been injected yet
                fragment.envVar
                fragment.viewModel.launchSafely()
            }
        }
    }
}
