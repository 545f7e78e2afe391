/*
 * Connects the grid header's (Boolean, Int) callback to the photo tab's view model. invoke
 * rebuilds the date groups from the current UI state and hands the chosen group to
 * selectMaxCheckRoutine inside launchSafely.
 */
package app.lambda

import jp.pelterio.photoprint2.data.db.picture.Picture
import selectphoto.SelectPhotoTabFragment
import selectphoto.selectMaxCheckRoutine

/**
 * A two-argument callback of the photo tab. Kind 6 (any kind) is the grid's date header: it selects
 * every picture of the date group at the index it is given that can be selected, or clears them
 * all when they already are; the first argument (whether to select) follows from the pictures.
 */
class FragmentCallback2(private val kind: Int, private val fragment: SelectPhotoTabFragment) : (Boolean, Int) -> Unit {
    override fun invoke(select: Boolean, groupIndex: Int) {
        val viewModel = fragment.viewModel
        val state = viewModel.uiState.value
        // The grouping must match PictureRowContent's so the index points at the same group. Both
        // call getTookAtForGroupingDate with the same dateCount, and values keeps groupBy's
        // first-seen order.
        val groups = state.dates.groupBy { it.getTookAtForGroupingDate(state.displayData.dateCount) }.values.toList()
        // An index outside the groups ends the call with no change.
        val group: List<Picture> = groups.getOrNull(groupIndex) ?: return
        viewModel.launchSafely { viewModel.selectMaxCheckRoutine(group) }
    }
}
