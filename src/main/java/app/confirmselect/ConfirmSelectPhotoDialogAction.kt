/*
 * Handles two actions on the confirm-photo screen, chosen by case index. One confirms the order,
 * showing a warning dialog first for large orders. The other opens the paper help page in the web
 * view.
 */
package app.confirmselect

import android.text.Html
import android.widget.TextView
import androidx.navigation.NavOptions
import app.confirmselect.NoOpClickListener as DialogCloseListener
import navigation.navigateSafely
import app.confirmselect.ActionConfirmSelectPhotoFragmentV2ToCommonWebViewFragment as ActionToCommonWebView
import app.ui.DialogLinkMovementMethod
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragmentV2

class ConfirmSelectPhotoDialogAction(private val fragment: ConfirmSelectPhotoFragmentV2, private val caseIndex: Int) :
    () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // Link taps inside the warning message go to FragmentLinkAction case 16.
                val onClick = FragmentLinkAction(16, fragment)
                val viewModel = fragment.viewModel
                val state = viewModel.mutableState
                // A warning appears when any picture has a quantity of 20 or more, or the total
                // price reaches 4000 yen. When both hold, a combined message is used.
                val hasLargeQuantity = state.value.pictures.firstOrNull { it.quantity >= 20 } != null
                val isOverTotal = state.value.totalPrice >= 4000
                // Example: one picture with quantity 25 and a total of 3000 gives only the
                // quantity message, filled with the configured quantity limit. A total of 5000
                // with every quantity below 20 gives only the total message.
                val dialogMessage = if (hasLargeQuantity && isOverTotal) {
                    viewModel.appContext().getString(R.string.confirm_select_large_order_both)
                } else if (isOverTotal) {
                    viewModel.appContext().getString(R.string.confirm_select_large_order_total)
                } else if (hasLargeQuantity) {
                    val format = viewModel.appContext().getString(R.string.confirm_select_large_order_quantity)
                    String.format(format, viewModel.envVar.order.quantityLimit)
                } else {
                    null
                }
                if (dialogMessage != null) {
                    val builder = MaterialAlertDialogBuilder(fragment.requireContext())
                    builder.setCancelable(true)
                    builder.setTitle(fragment.getString(R.string.dim7_common_001_confirmation_dialog_title_text))
                    // The message is parsed as compact HTML, so markup and links in the string
                    // resources are rendered.
                    builder.setMessage(Html.fromHtml(dialogMessage, Html.FROM_HTML_MODE_COMPACT))
                    // With a warning, confirming goes on only through the OK listener,
                    // FragmentDialogClickListener case 3.
                    builder.setPositiveButton(fragment.getString(R.string.dim7_common_dialog_ok), FragmentDialogClickListener(3, fragment))
                    builder.setNegativeButton(android.R.string.cancel, DialogCloseListener(3))
                    val messageTextView = builder.show().findViewById<TextView>(android.R.id.message)
                    // The message view is looked up after show, since it exists only once the
                    // dialog is built; the custom movement method makes its links respond to taps.
                    messageTextView?.movementMethod = DialogLinkMovementMethod(onClick)
                } else {
                    // Fails fast when envVar has not been initialized yet.
                    fragment.envVar
                    fragment.onConfirmClicked()
                }
            }

            else -> {
                val viewModel = fragment.viewModel
                // The base URL and the help path are joined with no separator added between them.
                val url = "${viewModel.envVar.web.baseUrl}${viewModel.paperHelpPath}"
                val action = ActionToCommonWebView(url)
                // Popping up to and including the confirm screen takes it off the back stack, so
                // going back from the web view skips it.
                val navOptions = NavOptions.Builder().setPopUpTo(R.id.confirmSelectPhotoFragment, true).build()
                NavHostFragment.findNavController(fragment).navigateSafely(action, navOptions)
            }
        }
    }
}
