package app.confirmselect

import facecheck.FaceCacheParam
import kotlinx.coroutines.flow.update

/**
 * 選択写真のクリア用コルーチン
 */
class ClearSelectionCoroutine(
    private val viewModel: ConfirmPhotoV2ViewModel,
    private val clearFlag: Boolean,
) {
    suspend operator fun invoke() {
        clearSelectionState()

        // The stored flag is the negation of clearFlag.
        viewModel.saveTutorialDialogV2UseCase.invoke(FaceCacheParam(!clearFlag)).value()

        // SQSサイズの場合は初回のみfinishSelection()をコール
        if (viewModel.mutableState.value.paperSizeId == "SQS" && !ConfirmPhotoV2ViewModel.initialized) {
            ConfirmPhotoV2ViewModel.initialized = true
            viewModel.finishSelection()
        }
    }

    private fun clearSelectionState() {
        viewModel.mutableState.update {
            it.copy(
                isWhiteSpaceChecked = false,
            )
        }
    }
}
