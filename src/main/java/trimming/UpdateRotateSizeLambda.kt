/*
 * Reads the paper size property through its use case and stores the image width and height errors
 * as a pair in rotateErrorSize. Any failure, including a result of the wrong type, goes to
 * handleError.
 */
package trimming

import kotlinx.coroutines.flow.update
import app.papersize.SetPaperSizeRequest as RotateErrorSize

internal class UpdateRotateSizeLambda(
    private val viewModel: trimming.TrimmingViewModel
) {
    suspend operator fun invoke() {
        try {
            val result = viewModel.paperSizePropertyUseCase(Unit)
                .unwrap() as RotateErrorSize
            viewModel._uiState.update {
                it.copy(
                    rotateErrorSize = result.imageWidthError to result.imageHeightError
                )
            }
        } catch (ex: Exception) {
            viewModel.handleError(ex)
        }
    }
}
