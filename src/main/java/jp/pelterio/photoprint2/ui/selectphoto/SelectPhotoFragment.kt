/*
 * Runs the photo selection screen. onCreateView inflates the binding, and onViewCreated then
 * connects a ViewPager2 of tab pages to a TabLayout that starts hidden, ties the controller's
 * observable values to tab visibility, the next button, the selected count and the sort state, and
 * starts loading pictures and collecting the selection in the view's lifecycle scope. The fragment
 * also builds the sort and display menu groups, sets up a search action that stops page swiping
 * while search is on, and takes the ad frame out on pause. Every member that reads binding needs
 * onCreateView to have run first.
 */
package jp.pelterio.photoprint2.ui.selectphoto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import databinding.FragmentSelectPhotoBinding
import app.environment.AppEnvironment
import items.ItemGroup
import items.SelectPhotoDisposable
import javax.inject.Inject
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.ui.MainActivity
import kotlinx.coroutines.launch
import navutil.navigateTo
import observers.StateFlowAdapter
import selectphoto.DisplayMethod
import selectphoto.DisplayMethodItem
import selectphoto.SelectPhotoCallback
import selectphoto.SelectPhotoClickListener
import selectphoto.SelectPhotoController
import selectphoto.ActionSelectPhotoFragmentToViewPhotoFragment
import selectphoto.SortMenuType
import selectphoto.SelectPhotoLaunchCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import androidx.core.os.bundleOf
import selectphoto.SelectPhotoFragmentArgs
import selectphoto.SelectPhotoFragmentBase
import selectphoto.PageAdapter as SelectPhotoTabAdapter
import selectphoto.SelectPhotoTabFragment

class SelectPhotoFragment : SelectPhotoFragmentBase() {
    @Inject
    lateinit var envVar: AppEnvironment

    /**
     * Set again on each onCreateView; reading it before the first inflate throws
     * UninitializedPropertyAccessException, and the companion lookup reads it too.
     */
    lateinit var binding: FragmentSelectPhotoBinding

    /**
     * Created with the fragment instance, not the view, so it lasts while the view is destroyed
     * and rebuilt.
     */
    val disposables = SelectPhotoDisposable()

    private val navArgs by navArgs<SelectPhotoFragmentArgs>()

    /**
     * Scoped to this fragment, so the controller and its state outlive view recreation and
     * configuration changes.
     */
    val viewModel: SelectPhotoController by viewModels()

    private fun removeBanner() {
        // remove banner
        val adParent = (requireActivity() as MainActivity)
            .findViewById<View>(R.id.ad_parent) as ConstraintLayout
        // The frame is removed only if it is still present, so calling this on every pause does
        // nothing once it is gone.
        adParent.findViewById<ConstraintLayout>(R.id.adFrame)
            ?.let { adParent.removeView(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // The parent is passed only for layout parameters; the fragment manager attaches the root
        // itself.
        binding = FragmentSelectPhotoBinding.inflate(inflater, group, false)
        return binding.root
    }

    fun createDisplayMethodGroups(
        selectedOrder: DisplayMethod,
        selectedMode: DisplayMethod
    ): ArrayList<ItemGroup> {
        // Result always holds exactly one group with one item per DisplayMethod entry.
        val list = ArrayList<ItemGroup>()
        val group = ItemGroup()
        for (method in DisplayMethod.entries) {
            // The branch is chosen by ordinal, so the enum must list its entries in this header,
            // order, order, header, mode, mode layout; any entry past ordinal 5 throws.
            when (method.ordinal) {
                // Header entries are never selected and have no click action
                0, 3 -> group.add(DisplayMethodItem(requireContext(), method, false, null))
                // Only the entry equal to selectedOrder is marked; with selectedOrder at ordinal
                // 2, item 1 is unmarked and item 2 is marked.
                1, 2 -> group.add(
                    DisplayMethodItem(requireContext(), method, method == selectedOrder) {
                        viewModel.onOrderSelected(it)
                    }
                )
                // Same rule against selectedMode, and a click reports the chosen entry to the
                // controller as the new mode.
                4, 5 -> group.add(
                    DisplayMethodItem(requireContext(), method, method == selectedMode) {
                        viewModel.onModeSelected(it)
                    }
                )
                else -> throw NoWhenBranchMatchedException()
            }
        }
        list.add(group)
        return list
    }

    override fun onPause() {
        super.onPause()
        // The ad frame is taken out whenever the screen pauses, not only when it is left.
        removeBanner()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The back callback is registered with this fragment as owner, so it stops intercepting
        // back when the fragment is destroyed.
        setToolbarTitle(getString(R.string.time_label))

        (requireActivity() as MainActivity).let { activity ->

            activity.onBackPressedDispatcher.addCallback(this) { onNavigationBack() }

            // Pages are children of this fragment and follow the view's lifecycle, so they are
            // torn down with the view.
            val pageAdapter = SelectPhotoTabAdapter(
                requireContext(),
                childFragmentManager,
                viewLifecycleOwner.lifecycle
            )

            binding.tabLayout.let {
                // Starts hidden; the tabVisible observer below decides later whether it is shown.
                it.visibility = View.GONE         // hide the tabs
                it.tabRippleColor = null
                it.setSelectedTabIndicatorColor(
                    requireContext().getColor(R.color.main_mint_blue)
                )
                // The adapter must be set before TabLayoutMediator.attach, which fails on a
                // ViewPager2 without one.
                binding.viewPager.adapter = pageAdapter
                binding.viewPager.registerOnPageChangeCallback(
                    object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            // Each page change, by swipe or tab tap, is reported to the
                            // controller.
                            viewModel.onPageSelected(position)
                        }
                    }
                )
                TabLayoutMediator(it, binding.viewPager) { tab, position ->
                    tab.text = viewModel.getTabTitle(position)
                }.attach()

                viewModel.tabVisible.observe(viewLifecycleOwner) { visible ->
                    binding.tabLayout.isVisible = visible
                }
                viewModel.uiEvent.observe(viewLifecycleOwner, StateFlowAdapter(this))
                viewModel.nextEnabled.observe(viewLifecycleOwner) { enabled ->
                    binding.bottomBar.button.isEnabled = enabled
                }

                // The two launches run concurrently and are cancelled when the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.loadPictures()
                }
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.collectSelection()
                }

                with(binding.bottomBar.button) {
                    text = resources.getString(R.string.reserve_regime)
                    setOnClickListener { viewModel.onReserveClick() }
                }

                binding.bottomBar.backgroundView.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.photo_order_budget,
                    null
                )
                // Runs after the observers above are registered, so they receive the mode it sets.
                viewModel.updateViewMode(navArgs.viewMode)
                viewModel.selectedCount.observe(viewLifecycleOwner) { SelectPhotoCallback(this@SelectPhotoFragment, 2)(it) }
                viewModel.sortStateLiveData.observe(viewLifecycleOwner) { sortState ->
                    SelectPhotoCallback(this@SelectPhotoFragment, 3)(sortState)
                    // Does nothing when the current page fragment does not exist yet.
                    currentTabFragment(this@SelectPhotoFragment)?.applySortState(sortState)
                }
                binding.sortButton.setOnClickListener(SelectPhotoClickListener(0, this@SelectPhotoFragment, binding.sortButton))
                // The cast is unchecked because the coroutine object is handed to launch as a
                // suspend lambda; it shares the view's lifecycle scope.
                @Suppress("UNCHECKED_CAST")
                viewLifecycleOwner.lifecycleScope.launch(block = SelectPhotoLaunchCoroutine(this@SelectPhotoFragment, null) as suspend CoroutineScope.() -> Unit)

                onContentReady()
            }
        }
    }

    override fun onNavigationBack() {
        navigateBack()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_select_tab_page, menu)

        val searchItem = menu.findItem(R.id.action_search)
        searchItem.setActionView(R.layout.search_view)
        // Without an action view the close button and the search observer are never set up.
        val searchView = searchItem.actionView ?: return

        val searchCloseButton = searchView.findViewById<View>(R.id.search_close_btn)
        searchCloseButton.setOnClickListener {
            viewModel.onSearchCloseClick(searchCloseButton)
        }

        // Swiping between pages is turned off while search mode is on and turned back on when it
        // ends.
        viewModel.searchMode.observe(viewLifecycleOwner) { searching ->
            binding.viewPager.isUserInputEnabled = !searching
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem) {
        when (menuItem.itemId) {
            android.R.id.home -> {
                // Inclusive popUpTo removes selectPaperSizeFragment and everything above it before
                // the help menu opens.
                val navOptions = NavOptions.Builder()
                    .setPopUpTo(R.id.selectPaperSizeFragment, true)
                    .build()
                // Only the home item is handled; every other item id is ignored.
                findNavController().navigateTo(R.id.action_global_dialogHelpMenu, navOptions)
            }
        }
    }

    /** The tutorial is shown when the navigation asks for it and the user has not turned it off. */
    val modeState: StateFlow<SelectPhotoFragmentArgs>
        get() = MutableStateFlow(
            navArgs.copy(isShowTutorialDialog = navArgs.isShowTutorialDialog && viewModel.state.value.showTutorialDialog)
        )

    /** The sort and display menu with the given order and grouping marked. */
    fun buildPages(sortOrderType: SortMenuType, timelineDisplay: SortMenuType) =
        createDisplayMethodGroups(sortOrderType, timelineDisplay)

    /** Back: to the paper size screen, popping this screen. */
    fun navigateBack() = SelectPhotoCallback(this, 0)(null)

    /** Opens a picture of the grid in the viewer. */
    fun openViewer(pictureId: String) = findNavController().navigate(ActionSelectPhotoFragmentToViewPhotoFragment(pictureId))

    /** Before going on to the confirm screen: the tutorial overlay, if shown, goes. */
    fun prepareView() = binding.composeView.disposeComposition()

    /** Logs going on with the selected count. */
    fun logEvent() = firebaseEventUtil.logEvent("select_photos", bundleOf("count" to (viewModel.selectedCount.value ?: 0)))

    companion object {
        // Returns null when the page at the current position has not been added yet or is not a
        // SelectPhotoTabFragment.
        @JvmStatic
        fun currentTabFragment(fragment: SelectPhotoFragment): SelectPhotoTabFragment? {
            // Position 1 gives the tag "f1", so the page is found by position alone.
            val currentItem = fragment.binding.viewPager.currentItem
            // The cast throws if the pager holds a different adapter, and reading binding throws
            // before onCreateView.
            val adapter = fragment.binding.viewPager.adapter as SelectPhotoTabAdapter
            // The page fragments are tagged with "f" followed by their position
            return adapter.fragmentManager.findFragmentByTag("f$currentItem") as? SelectPhotoTabFragment
        }
    }
}
