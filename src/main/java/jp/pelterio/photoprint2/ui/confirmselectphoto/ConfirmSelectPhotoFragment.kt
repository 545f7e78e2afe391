/*
 * Shows the pictures chosen for printing as a list, lets the user adjust each one, and moves on
 * either to ordering or back to picking. The view model owns the state. Its selected list flows
 * into buildItems, which wraps each picture with the row lambdas and the current display flags
 * before handing the rows to the adapter. Errors arrive two ways: as a LiveData handled in
 * onContentReady, and as one-off events shown in a dialog. The binding must be inflated in
 * onCreateView before onViewCreated wires the listeners and finally calls loadPictures, and
 * onResume refreshes the pictures on every return.
 */
package jp.pelterio.photoprint2.ui.confirmselectphoto

import app.confirmselect.ConfirmSelectAdapter as SelectedPhotoAdapter

import app.ui.EnvEventLogger as AnalyticsLogger

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration

import app.environment.AppEnvironment as EnvVar

import app.confirmselect.ConfirmSelectFragmentBase as BaseConfirmSelectPhotoFragment
import app.confirmselect.ConfirmSelectPhotoFragmentArgs
import app.confirmselect.ConfirmSelectPhotoViewModel
import app.confirmselect.ActionConfirmSelectPhotoFragmentToCommonWebViewFragment
import app.confirmselect.copy
import app.confirmselect.isOpenAll
import app.confirmselect.isSmallAll
import app.confirmselect.printSizeName
import app.confirmselect.selectedList
import app.confirmselect.PictureQuantityFragment as NumberPickerBottomSheetFragment
import confirmselect.PhotoActionHandler
import confirmselect.PhotoItemListener
import app.confirmselect.QuantityChangeListener as QuantityClickListener
import app.confirmselect.PictureItemState as SelectedPhotoItem

import databinding.FragmentConfirmSelectPhotoBinding

import app.webview.WebViewDialogFragment as DialogProcedure
import app.confirmselect.DialogResultListener
import app.confirmselect.StartUrlCallback
import trimming.TrimmingClickListener

import directions.ConfirmSelectPhotoDirections

import navigation.navigateSafely
import app.confirmselect.showDialogFragment

import javax.inject.Inject

import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.common.exception.PictureNotFoundException
import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.data.repository.ImageFileUtil
import jp.pelterio.photoprint2.ui.selectphoto.PhotoLinearLayoutManager

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import logging.Logger as DebugLog

/**
 * The binding is set in onCreateView, and both onViewCreated and buildItems depend on it, so
 * neither may run before the view exists.
 */
class ConfirmSelectPhotoFragment : BaseConfirmSelectPhotoFragment(), DialogResultListener {

    lateinit var binding: FragmentConfirmSelectPhotoBinding

    @Inject
    lateinit var imageFileUtil: ImageFileUtil

    @Inject
    lateinit var envVar: EnvVar

    /**
     * Holds the navigation arguments, parsed from the fragment arguments on first access.
     */
    val viewModelFactory: ConfirmSelectPhotoFragmentArgs by navArgs()

    val viewModel: ConfirmSelectPhotoViewModel by viewModels()

    var isFirstDisplay = true

    // The names under which the list's layout manager reads the first display and the arguments.
    var firstLaunch by ::isFirstDisplay
    val navArgs get() = viewModelFactory

    /**
     * These row lambdas hand the picture id, or the whole picture, to the view model, which makes
     * the state change.
     */
    val onPictureClick = { picture: Picture -> viewModel.selectPicture(picture.pictureId) }

    val onSelectClick = { picture: Picture -> viewModel.toggleSelection(picture.pictureId) }

    /**
     * A listener bound to this fragment and shared by every row built in buildItems; the layout
     * manager below gets its own separate instance.
     */
    val onQuantityClick = QuantityClickListener(this)

    val onRemoveClick = { picture: Picture -> viewModel.removePicture(picture) }

    val onRetryClick = { picture: Picture -> viewModel.retryUpload(picture) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentConfirmSelectPhotoBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()
        val context = requireContext()

        // Registered with this fragment as lifecycle owner, so the callback is enabled only while
        // the fragment is at least started. It opens the selection screen and pops this screen
        // inclusive, so a later back press does not return here.
        activity.onBackPressedDispatcher.addCallback(this) {
            findNavController().navigateSafely(
                ConfirmSelectPhotoDirections.actionToSelectPhoto(),
                NavOptions.Builder()
                    .setPopUpTo(R.id.confirmSelectPhotoFragment, true)
                    .build()
            )
        }

        setTitle(getString(R.string.title_confirm_select_photo))
        // Fires for each new error value while the view is at least started; onContentReady reads
        // the current value itself rather than the emitted one.
        viewModel.error.observe(viewLifecycleOwner) {
            onContentReady()
        }
        val adapter = SelectedPhotoAdapter()
        val layoutManager = PhotoLinearLayoutManager(context, QuantityClickListener(this))

        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // Dividers follow the layout manager's orientation; if the drawable can't be loaded, the
        // decoration keeps its default divider.
        val decoration = DividerItemDecoration(context, layoutManager.orientation).apply {
            ResourcesCompat.getDrawable(recyclerView.resources, R.drawable.item_decoration, null)?.let { setDrawable(it) }
        }
        recyclerView.addItemDecoration(decoration)

        // Tied to the view lifecycle, so collection stops when the view is destroyed and starts
        // again with a new view. Only events carrying a throwable open the dialog; the rest are
        // ignored here.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.event.collect { event ->
                if (event.throwable != null) {
                    showErrorDialog(event.throwable!!)
                }
            }
        }

        // Only the selected list drives redraws. distinctUntilChanged drops an emission equal to
        // the last one, so a change to the open-all or small-all flags alone does not rebuild rows
        // here, and collectLatest lets a newer list replace one still being handled.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .map { it.selectedList }
                .distinctUntilChanged()
                .collectLatest { list ->
                    adapter.update(buildItems(list))
                }
        }

        with(binding) {
            infoButton.setOnClickListener {
                // Runs the base class hook before leaving the screen, as onConfirmClicked also
                // does.
                beforeNavigate()
                // The paper help page, in the common web view.
                findNavController().navigateSafely(ActionConfirmSelectPhotoFragmentToCommonWebViewFragment(envVar.web.baseUrl + viewModel.helpPaperUrl))
            }

            confirmButton.setOnClickListener {
                // A new listener is built on each click and invoked directly with the clicked
                // view.
                TrimmingClickListener(this@ConfirmSelectPhotoFragment, context, StartUrlCallback(this@ConfirmSelectPhotoFragment), 2).onClick(it)
            }

            openAllSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.updateOpenAll(isChecked)
            }

            smallAllSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.updateSmallAll(isChecked)
            }

            // The footer button is labelled as an add-photos action, and its clicks go to
            // PhotoActionHandler with the context captured at view creation.
            val actionButton = footer.actionButton
            actionButton.text = actionButton.resources.getString(R.string.confirm_select_add_photos)
            val actionHandler = PhotoActionHandler(this@ConfirmSelectPhotoFragment)
            actionButton.setOnClickListener {
                actionHandler.handle(context)
            }
            footer.backgroundView.background = resources.getDrawable(R.drawable.confirm_footer_background, null)

            // The wording follows the first date option: the free message when isFree is true,
            // otherwise the charged one.
            val buttonText = if (viewModel.firstDateOption.isFree) {
                resources.getString(R.string.confirm_select_message_date_free)
            } else {
                resources.getString(R.string.confirm_select_message_date_charged)
            }
            confirmMessageText.text = buttonText
        }

        // Called after every listener and collector is set up; onResume then refreshes again as
        // the screen first resumes.
        viewModel.loadPictures()
    }

    override fun onResume() {
        DebugLog.trace()
        super.onResume()

        // Runs on every resume, including the first one right after the initial loadPictures.
        viewModel.refreshPictures()
    }

    /**
     * The error is cleared in both branches, so the same value is not handled twice. A
     * PictureNotFoundException is dropped with no dialog, while any other throwable, such as an
     * IllegalStateException, opens the error dialog.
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

    /**
     * Toolbar up behaves like the back press: it opens the selection screen and pops this one
     * inclusive. Other items are ignored.
     */
    override fun onToolbarItemSelected(item: MenuItem) {
        if (item.itemId == android.R.id.home) {
            findNavController().navigateSafely(
                ConfirmSelectPhotoDirections.actionToSelectPhoto(),
                NavOptions.Builder()
                    .setPopUpTo(R.id.confirmSelectPhotoFragment, true)
                    .build()
            )
        }
    }

    override fun onDialogResult(procedures: DialogProcedure) {
        // The dialog has been answered, so drop it from the state.
        viewModel.mutableUiState.update {
            it.copy(dialog = null)
        }
    }

    fun onConfirmClicked() {
        // Navigation needs at least one print ordered, so with a total quantity of 0 the click
        // does nothing. Otherwise the base hook runs, an analytics event is logged, and then the
        // order screen opens.
        if (viewModel.uiState.value.totalQuantity > 0) {
            beforeNavigate()
            AnalyticsLogger.logEvent(
                requireContext(),
                envVar,
                "03_af_choice_quantity"
            )

            findNavController().navigateSafely(ActionOnlyNavDirections(R.id.action_confirmSelectPhotoFragment_to_orderFragment), null)
        }
    }

    fun showNumberPicker(id: String) {
        // The picture id travels in the arguments under picture_id; the lambda supplies the sheet,
        // which is shown under a fixed tag in the child fragment manager.
        val bundle = Bundle()
        bundle.putString("picture_id", id)
        childFragmentManager.showDialogFragment("NUMBER_PICKER_BOTTOM_SHEET_FRAGMENT_TAG", bundle) {
            NumberPickerBottomSheetFragment()
        }
    }

    fun buildItems(
        selectedList: List<Picture>?
    ): ArrayList<SelectedPhotoItem> {
        val actionHandler = PhotoActionHandler(this)
        val itemListener = PhotoItemListener()

        // True when at least one listed picture is selected; a null or empty list gives false,
        // which hides the notice.
        val isSelectedAll = selectedList?.any {
            viewModel.isSelected(it.pictureId)
        } ?: false

        binding.selectionNoticeLayout.visibility = if (isSelectedAll) View.VISIBLE else View.GONE

        // Builds one item per picture in list order, and a null list gives an empty result. Print
        // size comes from mutableUiState and the two flags from uiState, both read at build time.
        // Example: three pictures with one selected give three items, and the notice is visible.
        return ArrayList<SelectedPhotoItem>().apply {
            selectedList?.forEach {
                add(
                    SelectedPhotoItem(
                        it,
                        viewModel.mutableUiState.value.printSizeName,
                        onSelectClick,
                        onPictureClick,
                        onQuantityClick,
                        onRemoveClick,
                        onRetryClick,
                        viewModel.uiState.value.isOpenAll,
                        viewModel.uiState.value.isSmallAll,
                        actionHandler,
                        itemListener,
                        imageFileUtil,
                        viewModel.isSelected(it.pictureId)
                    )
                )
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
