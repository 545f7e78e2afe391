/*
 * Two callbacks that the Compose confirm screen hands to dialogs, each holding the fragment it
 * acts on. The click listener goes straight to onConfirmClicked whatever button was pressed. The
 * link action records the URL in the view model's state and opens the web view dialog with that
 * URL as its argument.
 */
package app.confirmselect

import android.content.DialogInterface
import android.os.Bundle
import app.ui.StartUrlListener
import app.webview.SharedUtils
import app.webview.WebViewDialogFragment
import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragmentV2

/**
 * The large-order dialog's OK on the Compose confirm screen (kind 3): the order step goes on as the
 * confirm tap without a warning does.
 */
class FragmentDialogClickListener(
    private val kind: Int,
    private val fragment: ConfirmSelectPhotoFragmentV2,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.onConfirmClicked()
    }
}

/**
 * A link in the Compose confirm screen's dialog (kind 16): the page opens in the web view dialog
 * over the screen, whose state records it until the dialog closes.
 */
class FragmentLinkAction(
    private val kind: Int,
    private val fragment: ConfirmSelectPhotoFragmentV2,
) : StartUrlListener {
    override fun onStartUrl(url: String) {
        // The state is set before the dialog is shown, so the screen already has the URL when the
        // dialog appears.
        fragment.viewModel.mutableState.value = fragment.viewModel.mutableState.value.copy(dialog = url)
        val bundle = Bundle()
        // START_URL is the argument key that carries the page to load.
        bundle.putString("START_URL", url)
        SharedUtils.showDialog(fragment.childFragmentManager, "WEB_VIEW_DIALOG_FRAGMENT_TAG", bundle) {}
    }
}
