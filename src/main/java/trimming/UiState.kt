package trimming

import jp.pelterio.photoprint2.data.db.picture.PictureAndTrimming
import model.PictureIdsCount
import model.TrimmingImageState

/**
 * UI状態を表す不変データクラス。
 * @param viewData 画面に表示するデータ
 * @param mode 画面の種類
 * @param trimmingStatus トリミングの状態
 * @param isClickedResetBtn リセットボタンがクリックされた
 * @param picturePagingData ページング用のデータ
 * @param rotateErrorSize 回転エラー時のサイズ
 */
data class UiState(
    val viewData: TrimmingImageState?,
    val mode: TrimmingMode,
    val pictureAndTrimming: PictureAndTrimming?,
    val trimmingStatus: CropRatio,
    val isClickedResetBtn: Boolean,
    val picturePagingData: PictureIdsCount?,
    val rotateErrorSize: Pair<Int, Int>?,
    val isShowTutorialDialog: Boolean
)
