/*
 * Holds one snapshot of the trimming screen: print parameters, edit mode, loaded picture, save
 * progress, paging data and size errors. Computed views expose these under the names other files
 * read. Changes are made by copying, so a state once emitted stays as it was.
 */
package trimming

import app.trimming.PictureIdsCount
import jp.pelterio.photoprint2.data.db.picture.PictureAndTrimming

/**
 * UI状態を表す不変データクラス。
 * @param viewData 画面に表示するデータ
 * @param mode 画面の種類
 * @param trimmingStatus トリミングの状態
 * @param isClickedResetBtn リセットボタンがクリックされた
 * @param picturePagingData ページング用のデータ
 * @param rotateErrorSize 回転エラー時のサイズ
 */
data class TrimmingUiState(
    val viewData: TrimmingImageState?,
    val mode: TrimmingMode,
    val pictureAndTrimming: PictureAndTrimming?,
    val trimmingStatus: CropRatio,
    val isClickedResetBtn: Boolean,
    val picturePagingData: PictureIdsCount?,
    val rotateErrorSize: Pair<Int, Int>?,
    val isShowTutorialDialog: Boolean
) {
    /** The shown picture's id, null while none is loaded. */
    val pictureId: String? get() = pictureAndTrimming?.picture?.pictureId

    /** True while a save runs; the screen then clears the image and disables its buttons. */
    val isLoading: Boolean get() = trimmingStatus == Event.ProcessingEvent

    /** The picture that confirm acts on (empty while none is loaded). */
    val pictureSelection: List<PictureAndTrimming> get() = listOfNotNull(pictureAndTrimming)

    /** The names other files read these fields under. */
    val printSize: TrimmingImageState? get() = viewData
    /**
     * These aliases return fields unchanged; frame and minimumSize both return rotateErrorSize.
     * pictureSelection holds one element while a picture is loaded and none otherwise.
     */
    val editMode: TrimmingMode get() = mode
    val dialog: CropRatio get() = trimmingStatus
    val frame: Pair<Int, Int>? get() = rotateErrorSize
    val minimumSize: Pair<Int, Int>? get() = rotateErrorSize
}
