/*
 * Hosts a Compose screen for reviewing the selected pictures and routes its actions to navigation.
 * The ComposeView built in onCreateView draws ConfirmSelectPhotoScreen from the view model and
 * calls back into onConfirmClicked. onViewCreated then registers back handling and the error
 * observers, and loads pictures for the picture id and option passed in the navigation arguments.
 * Errors come both through a LiveData handled in onContentReady and through one-off events shown
 * as dialogs, and onResume refreshes the pictures on every return.
 */
package jp.pelterio.photoprint2.ui.confirmselectphoto

import app.ui.EnvEventLogger as AnalyticsLogger

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.environment.AppEnvironment as EnvVar

import app.confirmselect.ConfirmSelectFragmentV2Base as BaseConfirmSelectPhotoFragmentV2
import app.confirmselect.ConfirmSelectPhotoFragmentV2Args
import app.confirmselect.ConfirmToTrimmingAction
import app.confirmselect.error
import app.confirmselect.event
import app.confirmselect.loadPictures
import app.confirmselect.mutableUiState
import app.confirmselect.refreshPictures
import app.confirmselect.resetSelection
import app.confirmselect.ConfirmSelectPhotoViewModel2 as ConfirmSelectPhotoViewModelV2

import app.webview.WebViewDialogFragment as DialogProcedure
import app.confirmselect.DialogResultListener

import directions.ConfirmSelectPhotoV2Directions

import navigation.navigateSafely

import javax.inject.Inject

import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.common.exception.PictureNotFoundException

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Has no view binding; the whole UI is the ComposeView returned from onCreateView.
 */
class ConfirmSelectPhotoFragmentV2 : BaseConfirmSelectPhotoFragmentV2(), DialogResultListener {

    @Inject
    lateinit var envVar: EnvVar

    val viewModel: ConfirmSelectPhotoViewModelV2 by viewModels()

    /**
     * Navigation arguments supplying the picture id and option that loadPictures starts from.
     */
    val viewModelFactory: ConfirmSelectPhotoFragmentV2Args by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val view = ComposeView(context)
        // Disposes the composition when the view's lifecycle owner is destroyed, so it follows the
        // fragment's view rather than window detachment.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            ConfirmSelectPhotoScreen(
                viewModel = viewModel,
                onConfirmClick = { onConfirmClicked() }
            )
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.title_confirm_select_photo))

        // The back press opens the selection screen with no pop options and no selection reset,
        // unlike toolbar up below.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            findNavController().navigateSafely(ConfirmSelectPhotoV2Directions.actionToSelectPhoto(), null)
        }

        viewModel.error.observe(viewLifecycleOwner) {
            onContentReady()
        }

        val pictureId = viewModelFactory.pictureId
        // Loads once per view creation; onResume refreshes on top of this, the first resume
        // included.
        viewModel.loadPictures(pictureId, viewModelFactory.option)

        // Collected in the view lifecycle scope; events without a throwable are ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.event.collect { event ->
                if (event.throwable != null) {
                    showErrorDialog(event.throwable!!)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        viewModel.refreshPictures()
    }

    /**
     * Clears the error first, stays silent on PictureNotFoundException, and shows a dialog for any
     * other throwable.
     */
    override fun onContentReady() {
        val throwable = viewModel.error.value
        if (throwable != null) {
            viewModel.clearError()
            if (throwable is PictureNotFoundException) {
                return
            } else {
                showErrorDialog(throwable)
            }
        } else {
            viewModel.clearError()
        }
    }

    override fun onToolbarItemSelected(item: MenuItem) {
        if (item.itemId == android.R.id.home) {
            // The selection is reset before leaving; then the stack is popped up to
            // confirmSelectPhotoFragment inclusive.
            viewModel.resetSelection()

            findNavController().navigateSafely(
                ConfirmSelectPhotoV2Directions.actionToSelectPhoto(),
                NavOptions.Builder()
                    .setPopUpTo(R.id.confirmSelectPhotoFragment, true)
                    .build()
            )
        }
    }

    override fun onDialogResult(procedures: DialogProcedure) {
        // The dialog has been answered, so drop it from the state.
        viewModel.mutableUiState.update {
            it.copy(
                dialog = null
            )
        }
    }

    fun onConfirmClicked() {
        // Requires a total quantity above 0; at 0 the click does nothing, and otherwise the base
        // hook, analytics and navigation run in that order.
        if (viewModel.uiState.value.totalQuantity > 0) {
            beforeNavigate()
            AnalyticsLogger.logEvent(
                requireContext(),
                envVar,
                "03_af_choice_quantity"
            )

            findNavController().navigateSafely(ActionOnlyNavDirections(R.id.action_confirmSelectPhotoFragmentV2_to_orderFragment), null)
        }
    }

    /** A row's picture opens in trimming; a picture whose file is gone is dropped instead (with its error). */
    suspend fun openPicture(pictureId: String) {
        // An id that is not in the current state ends the call with nothing done.
        val picture = viewModel.state.value.pictures.firstOrNull { it.pictureId == pictureId } ?: return
        // The file check happens at click time, so a file removed after loading leads to
        // refreshPictures rather than trimming.
        if (viewModel.isPictureFileExists(picture)) {
            findNavController().navigateSafely(ConfirmToTrimmingAction(pictureId))
        } else {
            viewModel.refreshPictures()
        }
    }

    /**
     * Hands the throwable to the view model's own error handling.
     */
    fun handleError(t: Throwable) = viewModel.handleError(t)

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
