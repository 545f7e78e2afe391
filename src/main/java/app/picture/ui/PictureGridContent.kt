/*
 * Adds all items to the grid scope as one interval of items.size entries. The key for an index
 * comes from CallbackAdapter kind 1, which applies B8.f_2(21) to the list element. The content
 * type comes from DispatchLambda kind 0, which returns null. Per-item content comes from a
 * PictureListItemRenderer that holds the same list and callbacks, wrapped by Y.b_2.
 */
package app.picture.ui

import jp.pelterio.photoprint2.data.db.picture.Picture

class PictureGridContent(
    @JvmField val items: List<Picture>,
    @JvmField val keys: Set<String>,
    @JvmField val itemKey: (Picture) -> String,
    @JvmField val contentType: (Picture) -> Any?,
    @JvmField val itemContent: (Picture, Float) -> Unit,
    @JvmField val span: (Picture) -> Any?,
    @JvmField val isEnabled: Boolean,
    @JvmField val isSelected: Boolean,
    @JvmField val onItemClick: (Picture) -> Unit,
    @JvmField val onItemLongClick: (Picture) -> Unit,
    @JvmField val onDelete: (Picture) -> Unit,
    @JvmField val spacing: Float,
) : (F.h_2) -> Unit {
    override fun invoke(gridScope: F.h_2) {
        val keySelector = B8.f_2(21)
        val size = items.size
        val key = CallbackAdapter(1, keySelector, items)
        val itemType = DispatchLambda(0, items)
        val renderer = PictureListItemRenderer(
            items = items,
            keys = keys,
            itemKey = itemKey,
            contentType = contentType,
            itemContent = itemContent,
            span = span,
            isEnabled = isEnabled,
            isSelected = isSelected,
            onItemClick = onItemClick,
            onItemLongClick = onItemLongClick,
            onDelete = onDelete,
            spacing = spacing
        )
        val content = Y.b_2(-1117249557, renderer, true)
        val interval = F.f_2(key, F.h_2.e, itemType, content)

        // A new interval is added on each invoke, so calling this twice on one scope registers the
        // items twice.
        gridScope.c.a(size, interval)
    }
}
