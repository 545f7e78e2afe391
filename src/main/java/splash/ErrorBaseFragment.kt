/*
 * Drives the splash screen from ErrorViewModel's splashState. A coroutine tied to the view
 * lifecycle collects the state while the view is started and turns each value into navigation or a
 * dialog. OK on BaseFragment's error dialog calls onContentReady, which restarts the check and
 * sets the state back to Checking.
 */
package splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.pelterio.photoprint2.R
import kotlinx.coroutines.launch

/**
 * The splash screen's behaviour: it follows the version check of its ErrorViewModel, goes on to the
 * home screen when the check passes, asks for an update when the server requires one, and shows a
 * failed check in BaseFragment's error dialog, whose OK runs the check again.
 */
abstract class ErrorBaseFragment : BaseFragment() {
    /**
     * Scoped to this fragment by viewModels, so the view model, and the check its init starts,
     * survive a recreation of the view.
     */
    private val errorViewModel: ErrorViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return; because splashState is a
            // StateFlow, each restart first delivers the current state again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                errorViewModel.splashState.collect { onSplashState(it) }
            }
        }
    }

    private fun onSplashState(state: ErrorViewModel.SplashState) {
        // Checking has nothing to show; Ready's storeReview value is not read here.
        when (state) {
            is ErrorViewModel.SplashState.Checking -> Unit
            is ErrorViewModel.SplashState.Ready ->
                NavHostFragment.findNavController(this).navigate(R.id.action_splashFragment_to_selectPaperSizeFragment)
            is ErrorViewModel.SplashState.NeedUpdate -> showUpdateDialog(state)
            is ErrorViewModel.SplashState.Failed -> showErrorDialog(state.error)
        }
    }

    /** The update can't be skipped: the button opens the store page and the dialog stays. */
    private fun showUpdateDialog(state: ErrorViewModel.SplashState.NeedUpdate) {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setCancelable(false)
            setMessage(state.message)
            // With no store link the button opens nothing.
            setPositiveButton("OK") { _, _ ->
                state.storeUri?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            }
            show()
        }
    }

    /** OK on the error dialog: check again. */
    override fun onContentReady() {
        // Starting the check again resets the state to Checking before the new result arrives.
        errorViewModel.checkAppVersion()
    }
}
