/*
 * Keeps the photo page's state in LiveData and StateFlow fields that the fragment observes, and
 * changes it through small methods that the views call. loadPictures and collectSelection hand
 * their work to LoadSortStateLambda, SetCountLambda and SyncFlagLambda. One-off requests reach the
 * fragment through uiEvent as a ClickAction kind. The menu handlers replace sortState and keep the
 * half of the setting they do not change.
 */
package selectphoto

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import albumtab.AlbumTabStateUseCase
import app.base.BaseViewModel
import app.picture.usecase.LocalPictureCountUseCase
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.common.enums.SelectPhotoActionMode
import jp.pelterio.photoprint2.common.enums.SortOrder
import jp.pelterio.photoprint2.data.repository.PictureRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import scroll.GetScrollInfoUseCase
import scroll.GetScrollPropertyUseCase
import scroll.GetScrollStateUseCase
import sorting.DisplaySort

/**
 * The view model of SelectPhotoFragment, the page that holds the photo tabs: the selected count
 * and the button it enables, the sort order and grouping of the grid, the action mode, and whether
 * the selection tutorial is still to be shown.
 */
class SelectPhotoController(
    application: Application,
    val countUseCase: LocalPictureCountUseCase,
    val loadSortStateUseCase: GetScrollPropertyUseCase,
    @Suppress("UNUSED_PARAMETER") pictureRepository: PictureRepository,
    @Suppress("UNUSED_PARAMETER") albumTabStateUseCase: AlbumTabStateUseCase,
    val syncFlagUseCase: GetScrollInfoUseCase,
    private val saveFlagUseCase: GetScrollStateUseCase,
) : BaseViewModel(application) {
    /** currentTabPosition holds the selected count, showTutorialDialog the tutorial flag. */
    val state = MutableStateFlow(UiState2(0, false))

    /**
     * Holds null until a value is set, so readers must handle null; the menu handlers below fall
     * back to defaults.
     */
    val sortState = MutableLiveData<SortState>()
    /**
     * A read-only view of sortState for observers.
     */
    val sortStateLiveData: LiveData<SortState> get() = sortState

    val actionMode = MutableLiveData(SelectPhotoActionMode.SELECT)
    val tabVisible = MutableLiveData(false)
    val selectedCount = MutableLiveData<Int>()
    val nextEnabled = MutableLiveData(false)
    val searchMode = MutableLiveData(false)

    /** Whether the tutorial flag is read, so the tutorial can be shown or not. */
    data class LoadState(val isLoaded: Boolean)

    val loadingState = MutableStateFlow(LoadState(false))

    /** One-off requests to the fragment: the ClickAction kind it is to run, null once handled. */
    val uiEvent = MutableLiveData<Int?>()

    /**
     * The pager's selected page; only onPageSelected writes it.
     */
    var currentPage = 0
        private set

    /** The selected count, each time the selection changes. */
    fun selectPhotoTrigger(param: Unit): Flow<Any?> = countUseCase.flow(param)

    /** Loads the saved sort order and grouping, then the selected count. */
    suspend fun loadPictures() {
        // The sort state is loaded first, then the count, one after the other in the caller's
        // coroutine.
        LoadSortStateLambda(this).invoke()
        SetCountLambda(this).invoke()
    }

    /** Loads the tutorial flag, then follows the selected count as long as the page lives. */
    suspend fun collectSelection() {
        SyncFlagLambda(this).invoke()
    }

    /** Stores the tutorial flag as the state now holds it. */
    suspend fun syncFlagTrigger() {
        // The flag is read at the time of the call, and the call suspends until the use case has
        // stored it.
        saveFlagUseCase(state.value.showTutorialDialog)
    }

    fun onReserveClick() {
        // 5 is the ClickAction kind the fragment runs for the reserve button.
        uiEvent.value = 5
    }

    fun updateViewMode(mode: SelectPhotoActionMode) {
        actionMode.value = mode
    }

    /**
     * Every tab gets the same title whatever the position.
     */
    fun getTabTitle(position: Int): String = appContext.getString(R.string.select_photo_tab_title)

    fun onPageSelected(position: Int) {
        currentPage = position
    }

    fun onSearchCloseClick(view: View) {
        searchMode.value = false
    }

    /** A sort order row of the menu: newest or oldest first, keeping the grouping. */
    fun onOrderSelected(method: DisplayMethod) {
        // Only SORT_OLD_ORDER gives ascending; any other row, the title rows included, gives DESC.
        // For example, SORT_OLD_ORDER with a stored grouping of MONTH gives SortState(ASC, MONTH).
        val order = if (method == DisplayMethod.SORT_OLD_ORDER) SortOrder.ASC else SortOrder.DESC
        // With no sort state set yet, the grouping falls back to Day.
        sortState.value = SortState(order, sortState.value?.displaySort ?: DisplaySort.Day)
    }

    /** A grouping row of the menu: by day or by month, keeping the sort order. */
    fun onModeSelected(method: DisplayMethod) {
        // Only MONTH_DISPLAY groups by month; any other row gives Day.
        val grouping = if (method == DisplayMethod.MONTH_DISPLAY) DisplaySort.MONTH else DisplaySort.Day
        // With no sort state set yet, the order falls back to DESC.
        sortState.value = SortState(sortState.value?.sortOrder ?: SortOrder.DESC, grouping)
    }
}
