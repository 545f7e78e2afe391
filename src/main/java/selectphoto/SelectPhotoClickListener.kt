/*
 * Handles two kinds of click, with owner and target standing for different objects in each. Kind 0
 * opens a popup under an image button and refills the fragment's shared sort menu adapter from the
 * current sort state. Any other kind tries to rotate the trimming frame. The rotation is kept only
 * when the rotated frame still meets the view model's minimum size; otherwise the last valid state
 * is restored and an error message is shown.
 */
package selectphoto

import android.graphics.Rect
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import databinding.TrimmingBinding
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.ui.common.TrimmingImageView
import jp.pelterio.photoprint2.ui.selectphoto.SelectPhotoFragment
import jp.pelterio.photoprint2.ui.trimming.TrimmingFragment
import selectphoto.SortMenuType.DAY_DISPLAY
import selectphoto.SortMenuType.MONTH_DISPLAY
import selectphoto.SortMenuType.SORT_NEW_ORDER
import selectphoto.SortMenuType.SORT_OLD_ORDER
import types.DisplayUnit
import types.SortOrder

/**
 * [SelectPhotoFragment] と [TrimmingFragment] のクリック処理。
 *
 * @param kind 処理の種別
 */
class SelectPhotoClickListener(
    private val kind: Int,
    private val owner: Any,
    private val target: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // For kind 0 the target is the ImageButton the popup anchors to and the owner is
                // the SelectPhotoFragment; any other object makes these casts throw.
                val dropDownButton = target as ImageButton
                val fragment = owner as SelectPhotoFragment
                val dropDownView = View.inflate(fragment.requireContext(), R.layout.sort_menu_layout, null)
                val popupWindow = PopupWindow(dropDownView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true)
                val rvSortMenu = dropDownView.findViewById<RecyclerView>(R.id.rv_sort_menu)
                rvSortMenu.layoutManager = LinearLayoutManager(fragment.requireContext())
                // The state is read once per mapping; a null state yields SORT_OLD_ORDER and
                // MONTH_DISPLAY, because neither comparison can match null.
                val currentState = fragment.viewModel.sortStateLiveData.value as SortState?
                val sortOrderType = if (currentState?.sortOrder == SortOrder.DESC) SORT_NEW_ORDER else SORT_OLD_ORDER
                val sortState = fragment.viewModel.sortStateLiveData.value as SortState?
                val timelineDisplay = if (sortState?.displaySort == DisplayUnit.Day) DAY_DISPLAY else MONTH_DISPLAY
                val pages = fragment.buildPages(
                    sortOrderType = sortOrderType,
                    timelineDisplay = timelineDisplay
                )
                // This is the fragment's own adapter, the same instance SelectPhotoCallback kind 3
                // rebuilds, so its contents are replaced rather than a new adapter being made.
                val sortMenuAdapter = fragment.disposables
                sortMenuAdapter.clearItems()
                sortMenuAdapter.addItems(pages)
                rvSortMenu.adapter = sortMenuAdapter

                val density = fragment.context?.resources?.displayMetrics?.density
                // Width is 200 density-independent pixels in pixels, for example 200 × 2.75 = 550;
                // without a context it falls back to 480 pixels.
                val calculatedWidth = if (density != null) (200 * density).toInt() else 480
                popupWindow.width = calculatedWidth
                // The popup opens below the button, shifted 100 pixels left of its left edge.
                popupWindow.showAsDropDown(dropDownButton, -100, 0)
            }

            else -> {
                // For every other kind the owner is the TrimmingBinding and the target the
                // TrimmingFragment.
                val binding = owner as TrimmingBinding
                val trimmingView: TrimmingImageView = binding.trimmingView
                val trimmingRectangle: Rect = trimmingView.getRectRotateTrimmingFrame()
                val fragment = target as TrimmingFragment
                val viewModel = fragment.viewModel
                val height = trimmingRectangle.height()
                val width = trimmingRectangle.width()
                // The pair's first value is compared with the height and its second with the
                // width, and a null pair skips the check; with a minimum of (720, 720), a 700 ×
                // 900 frame fails on height.
                val minimumSize = viewModel.uiState.value.minimumSize
                // 回転後の枠が最小サイズを満たす場合のみ回転を確定する
                if (minimumSize == null || height >= minimumSize.first && width >= minimumSize.second) {
                    trimmingView.rotateTrimmingFrame()
                    trimmingView.applyTransform(null)
                    // rotationCount grows only on a kept rotation; the failure branch leaves it
                    // unchanged.
                    trimmingView.rotationCount += 1L
                    trimmingView.setResetPosition(false)
                    trimmingView.refresh()
                } else {
                    // Nothing on the view is rotated here; the view model is set back to its last
                    // valid state and marked restored before the message is shown.
                    fragment.viewModel.restoreState(fragment.viewModel.lastValidState())
                    fragment.viewModel.setRestored(true)
                    val message = fragment.resources.getString(R.string.trimming_rotate_error)
                    fragment.showMessage(message)
                }
            }
        }
    }
}
