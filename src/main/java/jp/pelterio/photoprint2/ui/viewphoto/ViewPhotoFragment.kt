/*
 * Shows pictures in a swipeable ViewPager2 pager and lets the user select, share or act on the one
 * shown. onViewCreated builds the pager adapter and registers a page-change listener built with
 * the adapter and this fragment. It also hooks the view model's save, error, close, share,
 * navigate and select events, and the four buttons, to handlers built from this fragment and the
 * adapter. The adapter's picture list is the shared state: the shown picture's ID is read from it
 * when saving state and when leaving through the home item, and it is emptied in onDestroyView.
 */
package jp.pelterio.photoprint2.ui.viewphoto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import clickactions.ClickAction
import app.core.DialogHelper
import databinding.FragmentViewPhotoBinding as ViewPhotoBinding
import app.base.BaseFragment
import viewphoto.PhotoPagerAdapter as ViewPhotoPagerAdapter
import viewphoto.PhotoPageChangeListener
import viewphoto.SinglePhotoPageFragment
import viewphoto.ViewPhotoCallback
import viewphoto.ViewPhotoClickListener
import viewphoto.ViewPhotoToSelectArgs
import viewphoto.ViewPhotoViewModel
import app.gallery.DispatchingLambda
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.common.enums.SelectPhotoActionMode
import app.lambdas.DispatchLambda
import trimming.TrimmingFragmentArgs
import app.upload.FunctionObserver

class ViewPhotoFragment : BaseFragment(), SinglePhotoPageFragment.OnSinglePhotoPageFragmentListener {
    val viewModel: ViewPhotoViewModel by viewModels()
    val args: TrimmingFragmentArgs by navArgs()
    lateinit var binding: ViewPhotoBinding
    lateinit var viewPager: ViewPager2
    /**
     * Kept so onDestroyView can unregister the same listener that was registered; null before
     * onViewCreated and after teardown.
     */
    var pageChangeCallback: PhotoPageChangeListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ViewPhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Unregistering before the view is destroyed stops page changes from reaching a listener
        // built with this fragment and the adapter.
        pageChangeCallback?.let {
            viewPager.unregisterOnPageChangeCallback(it)
        }
        pageChangeCallback = null

        (viewPager.adapter as? ViewPhotoPagerAdapter)?.let {
            it.pictures.clear()
        }
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 現在表示中のピクチャIDを保存する
        if (this::viewPager.isInitialized) {
            val adapter = viewPager.adapter as? ViewPhotoPagerAdapter
            if (adapter != null && adapter.pictures.size > 0) {
                outState.putString("pictureId", adapter.getPictureIdAt(viewPager.currentItem))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(getString(R.string.title_main_select_photo_view_photo))

        // Tied to this fragment's lifecycle, so the back callback is active only while the
        // fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this, onBackPressed = ViewPhotoCallback(this, 0)
        )

        viewPager = binding.viewPager

        val adapter = ViewPhotoPagerAdapter(this)

        // ViewPager2自体の状態保存を無効化する
        viewPager.isSaveEnabled = false
        pageChangeCallback = PhotoPageChangeListener(adapter, this)
        viewPager.registerOnPageChangeCallback(pageChangeCallback!!)

        // Observing with viewLifecycleOwner ends each observer with the view, so a re-created view
        // gets fresh observers without duplicates.
        viewModel.saveEvent.observe(
            viewLifecycleOwner, FunctionObserver(ViewPhotoCallback(this, 1))
        )

        viewModel.errorEvent.observe(
            viewLifecycleOwner, FunctionObserver(ViewPhotoCallback(this, 2))
        )

        viewModel.closeEvent.observe(
            viewLifecycleOwner, FunctionObserver(ViewPhotoCallback(this, 3))
        )

        // The share handler also gets savedInstanceState, which may hold the "pictureId" saved in
        // onSaveInstanceState.
        viewModel.shareEvent.observe(
            viewLifecycleOwner,
            app.confirmselect.FunctionObserver(DispatchingLambda(savedInstanceState, this, adapter, 2))
        )

        viewModel.navigateEvent.observe(
            viewLifecycleOwner,
            FunctionObserver(DispatchLambda(16, this, adapter) as (Boolean?) -> Unit)
        )

        viewModel.selectEvent.observe(
            viewLifecycleOwner, FunctionObserver(ViewPhotoCallback(this, 4))
        )

        binding.actionButton.setOnClickListener(ClickAction(8, this))
        binding.updateButton.setOnClickListener(ViewPhotoClickListener(adapter, this))
        // The selection buttons, one shown at a time: the selected one unselects the picture shown, the other selects it.
        binding.showButton.setOnClickListener(ViewPhotoClickListener(this, adapter, 0))
        binding.hideButton.setOnClickListener(ViewPhotoClickListener(this, adapter, 2))
    }

    /**
     * エラーが出た後、画面を閉じる時の終了処理。
     */
    override fun onContentReady() {
        // Returns at once when no error value is held, so the screen closes only after an error.
        if (viewModel.errorEvent.value == null) return
        viewModel.clearError()
        dismissScreen()
    }

    override fun onMenuItemSelected(menuItem: MenuItem) {
        when (menuItem.itemId) {
            android.R.id.home -> navigateToExpansion()
        }
    }

    fun navigateToExpansion() {

        // Stays empty when the pager is not set up or holds no pictures.
        var initialId = ""

        if (this::viewPager.isInitialized) {
            val adapter = viewPager.adapter
            if (adapter is ViewPhotoPagerAdapter) {
                if (adapter.pictures.size > 0) {
                    // 現在表示ピクチャのIDを保持して元画面に戻す
                    initialId = adapter.getPictureIdAt(viewPager.currentItem)
                }
            }
        }

        val args = ViewPhotoToSelectArgs(
            initialId, SelectPhotoActionMode.EXPANSION
        )

        // Inclusive pop: the select-photo entry itself is removed along with everything above it.
        val options = NavOptions.Builder()
            .setPopUpTo(R.id.selectPhotoFragment, true)
            .build()

        DialogHelper.show(
            findNavController(),
            args,
            options
        )
    }

    /**
     * true shows showButton and hides hideButton; false does the reverse. INVISIBLE keeps each
     * button's layout space, so the visible one does not shift.
     */
    fun setButtonsVisible(visible: Boolean) {
        if (visible) {
            binding.showButton.visibility = View.VISIBLE
            binding.hideButton.visibility = View.INVISIBLE
        } else {
            binding.hideButton.visibility = View.VISIBLE
            binding.showButton.visibility = View.INVISIBLE
        }
    }

    /** Closes the viewer after its error, back to the grid. */
    fun dismissScreen() {
        // Returns to the previous back-stack destination.
        findNavController().popBackStack()
    }

    /** The view model and the selection icon as the selection observer reaches them. */
    fun getPhotoViewModel() = viewModel

    /**
     * For example, checked = true makes showButton visible and hideButton invisible.
     */
    fun updateSelectIcon(checked: Boolean) = setButtonsVisible(checked)
}
