package app.confirmselect

import confirmselect.PhotoActionHandler
import confirmselect.PhotoItemListener
import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.data.repository.ImageFileUtil

/**
 * One row of the confirm screen: the picture, the paper it is printed on (its ratio crops the
 * preview), the row's handlers, whether the white border and the date print are on, and whether
 * the user marked it.
 */
data class PictureItemState(
    val picture: Picture,
    val paperType: String,
    val onSelectClick: (Picture) -> Unit,
    val onPictureClick: (Picture) -> Unit,
    val quantityListener: PhotoQuantityListener,
    val onRemoveClick: (Picture) -> Unit,
    val onRetryClick: (Picture) -> Unit,
    val showBorder: Boolean,
    val dateCheckEnabled: Boolean,
    val listener: PhotoActionHandler,
    val itemListener: PhotoItemListener,
    val imageFileUtil: ImageFileUtil,
    val isSelected: Boolean,
)
