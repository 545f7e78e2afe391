/*
 * Collects the trimming view data flow until it ends or the calling coroutine is cancelled. Each
 * emission replaces viewData and pictureAndTrimming, resets trimmingStatus to AspectPortrait,
 * clears the paging data and then signals condLiveData.
 */
package trimming

import kotlinx.coroutines.flow.update

private class ObserveLambda(
    private val viewModel: trimming.TrimmingViewModel

) {
    suspend operator fun invoke() {
        viewModel.trimmingViewDataUseCase.execute(Unit)
            .collect { state ->
                viewModel._uiState.update {
                    it.copy(
                        viewData = state.trimmingState,
                        trimmingStatus = CropRatio.AspectPortrait,
                        pictureAndTrimming = state.pictureAndTrimming,
                        picturePagingData = null
                    )
                }
                // This is emitted after the update, so anything reacting to the signal reads the
                // new state.
                viewModel.condLiveData.emit(Unit)
            }
    }
}
