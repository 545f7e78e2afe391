package app.confirmselect

import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.data.db.picture.PictureTrimming

/**
 * 写真を選択画面に表示する情報
 */
data class ConfirmSelectPhotoUiState(
        val isWhiteSpaceChecked: Boolean = false,
        val isDatePrintChecked: Boolean = false,
        val isFirstConfirmSelectPhoto: Boolean = false,
        val isShowTutorialDialog: Boolean = false,
        val isShowTutorialDialogV2: Boolean = false,
        val isOpenWebViewDialog: Boolean = false,
        val pictures: List<Picture> = emptyList(),
        val totalQuantity: Int = 0,
        val totalPrice: Int = 0,
        val pictureTrimmings: List<PictureTrimming> = emptyList(),
        val isNowDateLoading: Boolean = false,
        val dialogStartUrl: String = "",
        val paperSizeId: String = "",
        val initialized: Boolean = false,
        val scrollToPictureId: String = "",
        // フェイスカット関連
        val faceCutPictureIds: Set<String> = emptySet(),
        val faceCutFilterEnabled: Boolean = false,
        val isFaceCheckInProgress: Boolean = false,
        val faceCheckProgress: kotlin.Pair<Int, Int>? = null,
        val isShowFaceCutConfirmDialog: Boolean = false,
        val faceCutCompletedDialogState: FaceCutCompletedDialogState = FaceCutCompletedDialogState.NONE
) {
    // The names under which the screens read the fields above.
    val whiteSpaceChecked get() = isWhiteSpaceChecked
    val dateChecked get() = isDatePrintChecked
    val firstConfirmSelectPhoto get() = isFirstConfirmSelectPhoto
    val showTutorialDialog get() = isShowTutorialDialog
    val showGuideDialog get() = isShowTutorialDialogV2
    val openWebViewDialog get() = isOpenWebViewDialog
    val nowDateLoading get() = isNowDateLoading
    val trimmings get() = pictureTrimmings
    val paperSize get() = paperSizeId
    val isLoaded get() = initialized
    val focusedPictureId get() = scrollToPictureId
    val selectedPictureIds get() = faceCutPictureIds
    val showSelectedOnly get() = faceCutFilterEnabled
    val faceCheckInProgress get() = isFaceCheckInProgress
    val showFaceCutConfirmDialog get() = isShowFaceCutConfirmDialog
    val primarySetting get() = isWhiteSpaceChecked
    val secondarySetting get() = isDatePrintChecked
}
