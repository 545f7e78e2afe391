package app.confirmselect

import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.data.db.picture.PictureTrimming

/**
 * Updated through copy() inside compareAndSet retry loops, so a concurrent change is retried
 * rather than overwritten.
 */
data class SelectPhotoUiState(
    val isWhiteSpaceChecked: Boolean,
    val isDatePrintChecked: Boolean,
    val isFirstConfirmSelectPhoto: Boolean,
    val isShowTutorialDialog: Boolean,
    val isOpenWebViewDialog: Boolean,
    val pictures: List<Picture>,
    val totalQuantity: Int,
    val totalPrice: Int,
    val pictureTrimmings: List<PictureTrimming>,
    val isNowDateLoading: Boolean,
    val dialogStartUrl: String,
    val paperSizeId: String,
    val initialized: Boolean,
    // The pictures the user marked on the screen (a tap on a row's check).
    val selectedIds: Set<String> = emptySet(),
)
