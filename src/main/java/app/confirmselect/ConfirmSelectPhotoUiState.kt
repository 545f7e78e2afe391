package app.confirmselect

import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.data.db.picture.PictureTrimming

/**
 * 写真を選択画面に表示する情報
 */
data class UiState(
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
)
