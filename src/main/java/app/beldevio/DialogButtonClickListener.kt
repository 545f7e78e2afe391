/*
 * Click handler for the dialog's buttons, with behaviour chosen by kind. Kind 0 leads to the
 * common error web view screen. Every other kind starts an ImageUpdaterTask on the dialog's view
 * model and then re-enables the fragment's view model. Both paths end with dialog.l(false, false).
 */
package app.beldevio

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.ui.beldevio.BeldeVioFragment

class DialogButtonClickListener(
    val dialog: ImageUpdater,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Throws ClassCastException if the dialog's listener is not a
                // BeldeVioFragment.
                val fragment = dialog.listener as BeldeVioFragment
                // The NavController is taken from the listener fragment, so navigation runs in
                // that fragment's graph, and the call passes commonErrorWebViewFragment as the
                // action id.
                R4.j.i(
                    NavHostFragment.findNavController(fragment),
                    R.id.actionBeldeVioFragment_to_commonErrorWebViewFragment,
                    null,
                    14
                )
                // Runs only after the navigation call returns, so an exception thrown while
                // navigating skips this call.
                dialog.l(false, false)
            }
            else -> {
                // Any nonzero kind takes this branch. The image task is launched first, and only
                // then is the fragment's view model given SetEnabledContinuation with true.
                val viewModel = dialog.viewModelLazy.value
                viewModel.launchTask(ImageUpdaterTask(viewModel))
                val fragment = dialog.listener as BeldeVioFragment
                val paperSizeViewModel = fragment.viewModel
                paperSizeViewModel.launchTask(SetEnabledContinuation(
                    paperSizeViewModel,
                    true
                ))
                dialog.l(false, false)
            }
        }
    }
}
