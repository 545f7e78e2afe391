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
) {
    // The names under which the screen and the view model's routines read the fields above.
    val selectedList get() = pictures
    val isOpenAll get() = isWhiteSpaceChecked
    val isSmallAll get() = isDatePrintChecked
    val printSizeName get() = paperSizeId
    val dialog: String? get() = if (isOpenWebViewDialog) dialogStartUrl else null

    /**
     * copy under those names too: isLoadEnabled is the date print, dialog the web view dialog's
     * start URL (null closes it), also
     * as isWebViewShown and startUrl. The generated copy serves the calls with the fields' own names.
     */
    fun copy(
        isWhiteSpaceChecked: Boolean = this.isWhiteSpaceChecked,
        isDatePrintChecked: Boolean = this.isDatePrintChecked,
        isFirstConfirmSelectPhoto: Boolean = this.isFirstConfirmSelectPhoto,
        isShowTutorialDialog: Boolean = this.isShowTutorialDialog,
        isNowDateLoading: Boolean = this.isNowDateLoading,
        paperSizeId: String = this.paperSizeId,
        isLoadEnabled: Boolean = isDatePrintChecked,
        dialog: String? = this.dialog,
        isWebViewShown: Boolean = dialog != null,
        startUrl: String = dialog ?: "",
    ) = copy(
        isWhiteSpaceChecked = isWhiteSpaceChecked,
        isDatePrintChecked = isLoadEnabled,
        isFirstConfirmSelectPhoto = isFirstConfirmSelectPhoto,
        isShowTutorialDialog = isShowTutorialDialog,
        isNowDateLoading = isNowDateLoading,
        paperSizeId = paperSizeId,
        isOpenWebViewDialog = isWebViewShown,
        dialogStartUrl = startUrl,
    )
}
