package trimming

import kotlinx.coroutines.flow.update
import papersize.RotateErrorSize

private class UpdateRotateSizeLambda(
    private val viewModel: trimming.TrimmingViewModel
) {
    suspend operator fun invoke() {
        try {
            // Any failure, including this cast when the result is not RotateErrorSize, goes to
            // handleError and leaves uiState unchanged.
            val result = viewModel.paperSizePropertyUseCase.execute(Unit)
                .unwrap() as RotateErrorSize
            viewModel._uiState.update {
                it.copy(
                    rotateErrorSize = result.width to result.height
                )
            }
        } catch (ex: Exception) {
            viewModel.handleError(ex)
        }
    }
}
