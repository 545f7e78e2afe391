/*
 * Selects the picture, then copies each paging flow value into the UI state. Any exception,
 * including a failed paging result, goes to handleError.
 */
package trimming

import kotlinx.coroutines.flow.update

internal class ResetPictureLambda(
    private val viewModel: trimming.TrimmingViewModel,
    private val pictureId: String

) {
    suspend operator fun invoke() {
        try {
            viewModel.selectPicture(pictureId)

            // collect suspends while the flow is active, so invoke does not return until the flow
            // ends or fails.
            viewModel.picturePagingUseCase.flow(Unit).collect { pagingData ->
                viewModel._uiState.update {
                    it.copy(
                        picturePagingData = pagingData.getOrThrow()
                    )
                }
            }
        } catch (ex: Exception) {
            viewModel.handleError(ex)
        }
    }

}
