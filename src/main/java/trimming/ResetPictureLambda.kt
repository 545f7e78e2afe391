package trimming

import kotlinx.coroutines.flow.update

private class ResetPictureLambda(
    private val viewModel: trimming.TrimmingViewModel,
    private val pictureId: String

) {
    suspend operator fun invoke() {
        try {
            viewModel.selectPicture(pictureId)

            // Each paging emission replaces picturePagingData, and failures in selection or paging
            // both go to handleError.
            viewModel.picturePagingUseCase.execute(Unit).collect { pagingData ->
                viewModel._uiState.update {
                    it.copy(
                        picturePagingData = pagingData
                    )
                }
            }
        } catch (ex: Exception) {
            viewModel.handleError(ex)
        }
    }

}
