/*
 * Routes fragment events by a kind number fixed at construction, casting the untyped value to what
 * that kind expects. Kind 0 navigates by the paper size action, 1 shows an error dialog, 2 updates
 * the selection count text and submit button, and 3 rebuilds the fragment's sort menu items. Every
 * other kind starts a loading routine on the view model.
 */
package selectphoto

import androidx.navigation.NavOptions

import androidx.navigation.fragment.findNavController
import selectphoto.ClearFlagLambda as LoadingRoutine

import app.core.DialogHelper
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.ui.selectphoto.SelectPhotoFragment
import selectphoto.SortMenuType.DAY_DISPLAY
import selectphoto.SortMenuType.MONTH_DISPLAY
import selectphoto.SortMenuType.SORT_NEW_ORDER
import selectphoto.SortMenuType.SORT_OLD_ORDER
import types.DisplayUnit
import jp.pelterio.photoprint2.common.enums.SortOrder

/**
 * [SelectPhotoFragment] のイベントを種別ごとに処理するコールバック。
 *
 * @param fragment 所有するFragment
 * @param kind 処理の種別
 */
class SelectPhotoCallback(
    private val fragment: SelectPhotoFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {

    /**
     * 設定されたKindに応じた処理を行う。
     *
     * @param value kindに応じたイベント値。型キャストして使用する。
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // 戻る操作時は指定画面までポップして遷移する
                val inputs = NavOptions.Builder()
                    .setPopUpTo(R.id.selectPaperSizeFragment, true)
                    .build()
                // With inclusive set to true the pop also removes the selectPaperSizeFragment
                // entry itself, not only the entries above it.
                DialogHelper.navigate(fragment.findNavController(), R.id.action_selectPhotoFragment_to_selectPaperSizeFragment, inputs)
            }

            // A null value is accepted and shows nothing.
            1 -> (value as Throwable?)?.let { fragment.showErrorDialog(it) }

            2 -> {
                val selectedCount = value as Int
                val formatText = fragment.requireContext().getString(R.string.all_layout_select_count, selectedCount.toString())
                fragment.binding.selectCount.text = formatText

                val submitButton = fragment.binding.selectButton.submitButton
                val currentSelectedCount = fragment.viewModel.selectedCount.value
                // The button reads the view model's current selectedCount, not the passed value; a
                // null count enables it and only an exact 0 disables it, so 3 enables and 0
                // disables.
                val hasSelected = currentSelectedCount == null || currentSelectedCount != 0
                submitButton.isEnabled = hasSelected
            }

            3 -> {
                val sortState = value as SortState
                // The items are rebuilt only while the adapter already holds some, so a sort
                // change before the menu is first filled leaves it empty.
                if (fragment.disposables.items.size > 0) {
                    // DESC maps to SORT_NEW_ORDER and every other order to SORT_OLD_ORDER;
                    // likewise Day maps to DAY_DISPLAY and every other unit to MONTH_DISPLAY.
                    val sortOrderType = if (sortState.sortOrder == SortOrder.DESC) SORT_NEW_ORDER else SORT_OLD_ORDER
                    val timelineDisplay =
                        if (sortState.displaySort == DisplayUnit.Day) DAY_DISPLAY else MONTH_DISPLAY
                    val timeline = fragment.buildPages(sortOrderType, timelineDisplay)
                    fragment.disposables.clearItems()
                    fragment.disposables.addItems(timeline)
                }
            }

            else -> {
                val viewModel = fragment.viewModel
                // The value is cast to a non-null Boolean and handed, with the view model, to the
                // loading routine started through launchSafely.
                viewModel.launchSafely { LoadingRoutine(viewModel, value as Boolean).invoke() }
            }
        }
    }
}
