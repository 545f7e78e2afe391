package app.confirmselect

import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.data.db.picture.PictureTrimming

/**
 * 写真を選択画面に表示する情報
 */
data class ConfirmSelectPhotoUiState(
        val isWhiteSpaceChecked: Boolean,
        val isDatePrintChecked: Boolean,
        val isFirstConfirmSelectPhoto: Boolean,
        val isShowTutorialDialog: Boolean,
        val isShowTutorialDialogV2: Boolean,
        val isOpenWebViewDialog: Boolean,
        val pictures: List<Picture>,
        val totalQuantity: Int,
        val totalPrice: Int,
        val pictureTrimmings: List<PictureTrimming>,
        val isNowDateLoading: Boolean,
        val dialogStartUrl: String,
        val paperSizeId: String,
        val initialized: Boolean,
        val scrollToPictureId: String,
        // フェイスカット関連
        val faceCutPictureIds: Set<String>,
        val faceCutFilterEnabled: Boolean,
        val isFaceCheckInProgress: Boolean,
        val faceCheckProgress: kotlin.Pair<Int, Int>?,
        val isShowFaceCutConfirmDialog: Boolean,
        val faceCutCompletedDialogState: FaceCutCompletedDialogState
) {
    /** The screen's state before anything is loaded. */
    constructor() : this(
        false, false, false, false, false, false, emptyList(), 0, 0, emptyList(), false, "", "", false, "",
        emptySet(), false, false, null, false, FaceCutCompletedDialogState.NONE
    )

    // The names under which the screens read the fields above.
    val whiteSpaceChecked get() = isWhiteSpaceChecked
    val dateChecked get() = isDatePrintChecked
    val firstConfirmSelectPhoto get() = isFirstConfirmSelectPhoto
    // The dialog that offers the face check (finishSelection opens it).
    val showTutorialDialog get() = isShowFaceCutConfirmDialog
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
    val dialog: String? get() = if (isOpenWebViewDialog) dialogStartUrl else null
    val isSettled get() = faceCutCompletedDialogState != FaceCutCompletedDialogState.NONE

    /** The width/height ratio of each picture with a known size. */
    val pictureRatios: Map<String, Float>
        get() = pictures.filter { it.width > 0 && it.height > 0 }.associate { it.pictureId to it.width.toFloat() / it.height }

    /**
     * copy under the names the view model's routines write: the print options (isWhiteSpaces,
     * fabEnabled; isSetDate, zoomingContinuePolicy), isLoading the reading of the dates,
     * confirmDialogOnnxZoom the first visit, pictureId the picture to scroll to, errorState the
     * face check's result dialog, dialog the web view dialog's start URL (null closes it). The
     * generated copy serves the calls with the fields' own names.
     */
    fun copy(
        isWhiteSpaceChecked: Boolean = this.isWhiteSpaceChecked,
        isDatePrintChecked: Boolean = this.isDatePrintChecked,
        isFirstConfirmSelectPhoto: Boolean = this.isFirstConfirmSelectPhoto,
        isShowTutorialDialogV2: Boolean = this.isShowTutorialDialogV2,
        paperSizeId: String = this.paperSizeId,
        faceCutPictureIds: Set<String> = this.faceCutPictureIds,
        faceCutFilterEnabled: Boolean = this.faceCutFilterEnabled,
        isFaceCheckInProgress: Boolean = this.isFaceCheckInProgress,
        faceCheckProgress: kotlin.Pair<Int, Int>? = this.faceCheckProgress,
        isWhiteSpaces: Boolean = isWhiteSpaceChecked,
        fabEnabled: Boolean = isWhiteSpaces,
        isSetDate: Boolean = isDatePrintChecked,
        zoomingContinuePolicy: Boolean = isSetDate,
        isLoading: Boolean = this.isNowDateLoading,
        confirmDialogOnnxZoom: Boolean = isFirstConfirmSelectPhoto,
        pictureId: String? = this.scrollToPictureId,
        paperSizeName: String = paperSizeId,
        errorState: FaceCutCompletedDialogState = this.faceCutCompletedDialogState,
        dialog: String? = this.dialog,
    ) = copy(
        isWhiteSpaceChecked = fabEnabled,
        isDatePrintChecked = zoomingContinuePolicy,
        isFirstConfirmSelectPhoto = confirmDialogOnnxZoom,
        isShowTutorialDialogV2 = isShowTutorialDialogV2,
        paperSizeId = paperSizeName,
        faceCutPictureIds = faceCutPictureIds,
        faceCutFilterEnabled = faceCutFilterEnabled,
        isFaceCheckInProgress = isFaceCheckInProgress,
        faceCheckProgress = faceCheckProgress,
        isNowDateLoading = isLoading,
        scrollToPictureId = pictureId ?: "",
        faceCutCompletedDialogState = errorState,
        isOpenWebViewDialog = dialog != null,
        dialogStartUrl = dialog ?: "",
    )
}
