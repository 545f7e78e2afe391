/*
 * Binds one row of the display-method menu by overriding BaseItem's layoutRes, createBinding and
 * bindItem. bindItem reads everything from the DisplayMenuItem entry: its ordinal picks the
 * background, its compact flag picks height, text size, colour and which of icon and divider show,
 * and titleRes gives the label. Each bind sets a fresh ClickAction holding this item and the bound
 * position. equals and hashCode rest on the menu entry alone.
 */
package selectphoto

import clickactions.ClickAction
import databinding.DisplayMethodItemBinding
import equality.EqualityHelper
import listitems.BaseItem
import ui.ListItem
import jp.pelterio.photoprint2.R

import android.content.Context
import android.view.View

import java.util.Arrays
import jp.pelterio.photoprint2.common.enums.SortOrder

class DisplayMethodItem(
    val context: Context,
    val selectPhotoMenuItemParam: DisplayMenuItem,
    val showDivider: Boolean,
    val callback: SelectPhotoCallbacks?
) : BaseItem<DisplayMethodItemBinding>(), ListItem {

    /** A row whose tap goes to one function, whichever callback the tap makes. */
    constructor(context: Context, method: DisplayMenuItem, showDivider: Boolean, onSelected: (DisplayMenuItem) -> Unit) :
        this(context, method, showDivider, object : SelectPhotoCallbacks {
            override fun handleEvent(sortOrder: SortOrder) = onSelected(method)
            override fun setCurrentTab(position: Int) = onSelected(method)
        })

    /** The row's menu entry and callbacks, under the names ClickAction reads them by. */
    val displayMethod get() = selectPhotoMenuItemParam
    val callbacks get() = callback

    override fun bindItem(
        binding: DisplayMethodItemBinding,
        position: Int
    ) {
        // The first and sixth menu entries get their own drawable backgrounds
        val backgroundId = when (selectPhotoMenuItemParam.ordinal) {
            0 -> R.drawable.bg_display_menu_top
            5 -> R.drawable.bg_display_menu_bottom
            else -> R.color.transparent
        }
        binding.container.setBackgroundResource(backgroundId)

        val density = context.resources.displayMetrics.density
        // Sizes are dp scaled to pixels and truncated. At density 1.5 a full row is 48 × 1.5 = 72
        // px and a compact row is 32 × 1.5 = 48 px.
        val menuHeight = (if (selectPhotoMenuItemParam.compact) 32 else 48) * density
        binding.menuRow.layoutParams.height = menuHeight.toInt()

        val textSize = if (selectPhotoMenuItemParam.compact) 11f else 14f
        val methodName = context.getString(selectPhotoMenuItemParam.titleRes)
        binding.title.textSize = textSize
        binding.title.text = methodName

        // Compact rows hide the icon but keep its space, and collapse the divider. Full rows
        // always show the divider, and showDivider only decides the icon.
        if (selectPhotoMenuItemParam.compact) {
            binding.title.setTextColor(context.getColor(R.color.textColor))
            binding.icon.visibility = View.INVISIBLE
            binding.divider.visibility = View.GONE
        } else {
            binding.title.setTextColor(context.getColor(R.color.disabledTextColor))
            if (showDivider) {
                binding.icon.visibility = View.VISIBLE
            } else {
                binding.icon.visibility = View.INVISIBLE
            }
            binding.divider.visibility = View.VISIBLE
        }

        binding.menuRow.setOnClickListener(ClickAction(this, position))

        binding.titleIndicator.visibility = if (selectPhotoMenuItemParam == DisplayMenuItem.DISPLAY_METHOD_TITLE) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override val layoutRes = R.layout.display_method_item

    override fun createBinding(view: View) = DisplayMethodItemBinding.bind(view)

    override fun equalityFields() = arrayOf(selectPhotoMenuItemParam)

    override fun equals(other: Any?): Boolean = EqualityHelper.areEqual(this, other)

    /**
     * The hash combines the class with the menu entry, so items that differ only in context,
     * showDivider or callback hash alike.
     */
    override fun hashCode(): Int =
        Arrays.deepHashCode(arrayOf(DisplayMethodItem::class, equalityFields()))
}
