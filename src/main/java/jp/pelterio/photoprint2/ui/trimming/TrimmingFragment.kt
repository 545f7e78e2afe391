/*
 * Hosts the photo-cropping screen for the picture named in the navigation arguments. onViewCreated
 * handles back presses and button clicks, observes loading and error LiveData, sets a fixed edit
 * mode and asks the view model to load the picture. It then collects slices of the view model's
 * state while the view is STARTED to drive the image view, buttons, page indicator, dialogs and
 * tutorial. The menu's undo and redo actions go to the view model, and back, home and animation
 * end all route through showErrorDialog to the confirm-selection screen. The image view reports
 * quality, movement, mode changes and load errors back through the TrimmingListener overrides.
 */
package jp.pelterio.photoprint2.ui.trimming

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.environment.AppEnvironment
import dagger.hilt.android.AndroidEntryPoint
import databinding.TrimmingBinding
import app.core.DialogHelper
import app.ui2.TrimQuality
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.lang.ref.WeakReference
import javax.inject.Inject
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.common.exception.PictureNotFoundException
import jp.pelterio.photoprint2.common.exception.RecoverImageFileBrokenException
import jp.pelterio.photoprint2.common.exception.TrimmingException
import jp.pelterio.photoprint2.common.exception.TrimmingOutOfMemoryException
import jp.pelterio.photoprint2.common.exception.TrimmingStorageException
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.ui2.TrimmingListener
import selectphoto.SelectPhotoClickListener
import trimming.ActionTrimmingFragmentToConfirmSelectPhotoFragment
import trimming.CropViewBinder
import trimming.EditMode
import trimming.FixedMode
import trimming.InjectedFragment
import trimming.TrimmingButtonListener
import trimming.TrimmingClickListener
import trimming.TrimmingEventCollector
import trimming.TrimmingEventHandler
import trimming.TrimmingFragmentArgs
import trimming.TrimmingFragmentCallback
import trimming.TrimmingViewModel
import trimming.UiState
import trimming.ViewLifecycleCollector

@AndroidEntryPoint
class TrimmingFragment : InjectedFragment(), TrimmingListener {

    /**
     * The binding is read through this reference, so every use goes through get() and does
     * nothing once it returns null.
     */
    private lateinit var bindingRef: WeakReference<TrimmingBinding>

    // Keeps the binding reachable while the view exists.
    private var binding: TrimmingBinding? = null

    private val navArgs: TrimmingFragmentArgs by navArgs()

    @Inject
    lateinit var envVar: AppEnvironment

    val viewModel: TrimmingViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The strong binding field is set alongside the weak reference; without it the
        // WeakReference alone could let the binding be collected, and bindingRef.get() would
        // return null in onViewCreated.
        val inflated = TrimmingBinding.inflate(inflater, container, false)
        binding = inflated
        bindingRef = WeakReference(inflated)
        return bindingRef.get()?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindingRef.get()?.apply {
            // The callback is registered with the fragment as lifecycle owner, so it acts only
            // while the fragment is started and is removed when the fragment is destroyed; a back
            // press then calls showErrorDialog instead of popping.
            requireActivity().onBackPressedDispatcher
                .addCallback(this@TrimmingFragment) {
                    showErrorDialog()
                }

            setToolbarTitle(getString(R.string.trimming_page_title))

            resetButton.setOnClickListener { imageView.resetPicture() }
            rotateControls.setOnClickListener(SelectPhotoClickListener(1, this, this@TrimmingFragment))

            viewModel.loadingLiveData.observe(viewLifecycleOwner) { isLoading -> onLoading(isLoading) }
            viewModel.errorLiveData.observe(viewLifecycleOwner) { throwable -> onError(throwable) }

            viewModel.setMode(FixedMode(false))

            // Loading is switched on before the picture from navArgs is requested from the view
            // model.
            viewModel.setLoading(true)
            viewModel.resetPicture(navArgs.pictureId)
            viewLifecycleOwner.lifecycleScope.launch {
                // repeatOnLifecycle cancels collection when the view drops below STARTED and
                // restarts it on the next start, so the image view is only driven while visible.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.editState.collect { uiState ->
                        when (uiState) {
                            // NONE leaves the image view untouched.
                            UiState.NONE -> {}
                            UiState.TRIMMING -> imageView.onTrimming()
                            UiState.UNDO -> imageView.onUndo()
                            UiState.REDO -> imageView.onRedo()
                            UiState.UNDOABLE_DISABLED -> imageView.onUndoableDisabled()
                            UiState.REDOABLE_DISABLED -> imageView.onRedoableDisabled()
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.trimmingUiState.collect { uiState ->
                        val pictureId = uiState.pictureId
                        when {
                            // With no picture id, the image is cleared and both buttons are
                            // disabled; updatePageIndicator("") then shows position 0 when paging
                            // data exists, since indexOf gives -1 and adding 1 gives 0.
                            pictureId.isNullOrEmpty() -> {
                                imageView.setImage(null)
                                resetButton.isEnabled = false
                                confirmButton.isEnabled = false
                                updatePageIndicator("")
                            }

                            else -> {
                                when {
                                    // The picture is drawn only when it is present and loading has
                                    // finished; in every other case the image is cleared.
                                    uiState.pictureAndTrimming != null -> when {
                                        !uiState.isLoading -> imageView.setPicture(
                                            uiState.pictureAndTrimming
                                        )

                                        else -> imageView.setImage(null)
                                    }

                                    else -> imageView.setImage(null)
                                }
                                when {
                                    !uiState.isLoading -> resetButton.isEnabled = true

                                    else -> resetButton.isEnabled = false
                                }
                                when {
                                    // Confirm needs a finished load and a non-empty
                                    // pictureSelection; for example, with isLoading false and an
                                    // empty selection it is disabled.
                                    !uiState.isLoading -> confirmButton.isEnabled =
                                        uiState.pictureSelection
                                            .isNotEmpty()

                                    else -> confirmButton.isEnabled = false
                                }
                                updatePageIndicator(pictureId)
                                // Listeners are replaced on each emission that carries a picture,
                                // so they act on the latest pictureAndTrimming; with no picture
                                // the previous listeners stay attached.
                                uiState.pictureAndTrimming?.let { picture ->
                                    confirmButton.setOnClickListener(
                                        TrimmingClickListener(this@TrimmingFragment, this@apply, picture, 0)
                                    )
                                    nextButton.setOnClickListener(TrimmingButtonListener(this@TrimmingFragment, picture, 0))
                                    previousButton.setOnClickListener(TrimmingButtonListener(this@TrimmingFragment, picture, 1))
                                }
                            }
                        }
                    }
                }
            }

            // The image view is set up once the paper size is known; the save's dialogs, the page
            // indicator, the edit mode and the tutorial follow the state while the view is started.
            viewLifecycleOwner.lifecycleScope.launch { ViewLifecycleCollector(this@TrimmingFragment, this@apply) }
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch { TrimmingEventCollector(this@TrimmingFragment) }
                    launch {
                        // distinctUntilChanged passes a value to each collector only when its own
                        // slice of the state changes, not on every unrelated update.
                        viewModel.trimmingUiState.map { it.trimmingStatus }.distinctUntilChanged()
                            .collect(TrimmingEventHandler(this@TrimmingFragment, 1))
                    }
                    launch {
                        // Pairing viewData with mode means a change to either one rebinds the crop
                        // view.
                        viewModel.trimmingUiState.map { it.viewData to it.mode }.distinctUntilChanged()
                            .collect(CropViewBinder(this@apply, 1))
                    }
                    launch {
                        // Only true opens the dialog. Equal repeated values open no second one,
                        // but a restart of repeatOnLifecycle collects the current value again, so
                        // a true value reopens it.
                        viewModel.trimmingUiState.map { it.isShowTutorialDialog }.distinctUntilChanged()
                            .collect { if (it) showTutorialDialog() }
                    }
                }
            }

            // Fails fast when envVar has not been injected.
            envVar
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the strong reference lets the old view hierarchy be collected; after that,
        // calls through bindingRef return null and do nothing.
        binding = null
    }

    override fun onContentReady() {
        // Any pending error is cleared in both branches. The five listed picture and trimming
        // exceptions go through showErrorDialog, and any other error calls onNavigateUp.
        viewModel.errorLiveData.value?.let { e ->
            viewModel.clearError()
            when (e) {
                is PictureNotFoundException,
                is TrimmingException,
                is TrimmingOutOfMemoryException,
                is RecoverImageFileBrokenException,
                is TrimmingStorageException,
                ->
                    showErrorDialog()

                else -> onNavigateUp()
            }
        } ?: run {
            viewModel.clearError()
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_trimming, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem) {
        val itemId = menuItem.itemId
        when (itemId) {
            R.id.undo -> viewModel.undo()
            R.id.redo -> viewModel.redo()
            // Home is handled only while the binding is still reachable through the weak
            // reference.
            android.R.id.home -> bindingRef.get()?.let {
// ホームボタンがクリックされた
                showErrorDialog()
            }
        }
    }

    private fun showErrorDialog() {
        // Passes the nav controller, an action carrying the current picture id and the pop-up
        // options to DialogHelper.show.
        DialogHelper.show(
            findNavController(),
            ActionTrimmingFragmentToConfirmSelectPhotoFragment(
                viewModel.getCurrentPictureId()
            ),
            // Pops the back stack up to and including the given destination.
            NavOptions.Builder().setPopUpTo(R.id.confirmSelectPhotoFragment, true).build(),
        )
    }

    fun dismissProcessDialog() {
        // Passes the child fragment manager and the process-dialog tag to DialogHelper.dismiss.
        DialogHelper.dismiss(
            childFragmentManager,
            SHOW_PROCESS_DIALOG_FRAGMENT_TAG,
        )
    }

    /**
     * Each call builds a new TrimmingFragmentCallback for this fragment, with 1 here and 2 in
     * onError below.
     */
    fun onLoading(isLoading: Boolean) = TrimmingFragmentCallback(this, 1).invoke(isLoading)

    fun onError(throwable: Throwable?) = TrimmingFragmentCallback(this, 2).invoke(throwable)

    fun handleBackPressed() = showErrorDialog()

    /** The completion dialog's animation ended: back to the confirm screen. */
    fun runOnAnimationEnd() = showErrorDialog()

    /**
     * The positive button calls hideTutorial; the dialog itself is not dismissed by any state
     * change.
     */
    private fun showTutorialDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.trimming_tutorial_message)
            .setPositiveButton(R.string.trimming_tutorial_close) { _, _ -> viewModel.hideTutorial() }
            .show()
    }

    override fun qualityInfoChanged(quality: TrimQuality) {
        bindingRef.get()?.qualityLabel?.setText(
            when (quality) {
                TrimQuality.BEAUTIFUL -> R.string.trimming_quality_beautiful
                TrimQuality.NORMAL -> R.string.trimming_quality_normal
                TrimQuality.ROUGH -> R.string.trimming_quality_rough
            }
        )
    }

    override fun imageMovedChanged() {
        // Any image move enables confirm whatever the pictureSelection is, until the next
        // trimmingUiState emission sets the button again.
        bindingRef.get()?.confirmButton?.isEnabled = true
    }

    override fun changeMode(mode: EditMode) = viewModel.setMode(mode)

    override fun notifyTrimmingTooSmall() = showMessage(getString(R.string.trimming_too_small))

    /** The image view's loader fails off the main thread; the error is handled on it. */
    override fun onError(pictureId: String, e: Throwable) {
        // If the fragment is detached, activity is null and the error is dropped.
        activity?.runOnUiThread { viewModel.handleError(pictureId, e) }
    }

    /**
     * Shows the 1-based position of the current id and the paging data's count. For example, ids
     * [a, b, c] with current b give indexOf 1, which is position 2. Returns early and leaves the
     * indicator unchanged when the binding is gone or there is no paging data.
     */
    fun updatePageIndicator(currentPictureId: String) {
        val binding = bindingRef.get() ?: return
        val pictureIds = viewModel.trimmingUiState.value.picturePagingData
        if (pictureIds == null) {
            return
        }
        binding.pageIndicator.visibility = View.VISIBLE
        val currentPosition = pictureIds.pictureIds.indexOf(currentPictureId) + 1
        binding.pageIndicator.text = getString(
            R.string.page_indicator_text_format,
            currentPosition.toString(),
            pictureIds.count.toString()
        )
    }

    companion object {
        private const val SHOW_PROCESS_DIALOG_FRAGMENT_TAG =
            "PROCESS_DIALOG_FRAGMENT_TAG"
    }
}
