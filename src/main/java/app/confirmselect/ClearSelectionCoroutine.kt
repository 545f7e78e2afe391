/*
 * Hides the tutorial dialog, stores the face cache setting as the inverse of clearFlag, and ends
 * the selection on the first run for SQS paper.
 */
package app.confirmselect

import facecheck.FaceCacheParam
import kotlinx.coroutines.flow.update

/**
 * 選択写真のクリア用コルーチン
 */
class ClearSelectionCoroutine(
    private val viewModel: ConfirmSelectPhotoViewModel2,
    private val clearFlag: Boolean,
) {
    suspend operator fun invoke() {
        clearSelectionState()

        viewModel.saveTutorialDialogV2UseCase.invoke(FaceCacheParam(!clearFlag)).value

        // SQSサイズの場合は初回のみfinishSelection()をコール
        if (viewModel.mutableState.value.paperSizeId == "SQS" && !ConfirmSelectPhotoViewModel2.initialized) {
            // The flag is read through the view model class rather than this instance, so setting
            // it before finishSelection stops every later SQS call from repeating the finish.
            ConfirmSelectPhotoViewModel2.initialized = true
            viewModel.finishSelection()
        }
    }

    private fun clearSelectionState() {
        viewModel.mutableState.update {
            it.copy(
                isShowTutorialDialogV2 = false,
            )
        }
    }
}
