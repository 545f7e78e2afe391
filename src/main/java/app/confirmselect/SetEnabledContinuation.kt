/*
 * Stores enabled as zoomingContinuePolicy and calls submitConfirmSelection. Only when enabled is
 * true does it then run updateSelectedLocalPictureTookDateUseCase, with isLoading set to true
 * around that call.
 */
package app.confirmselect

import kotlinx.coroutines.flow.update

class SetEnabledContinuation(
    private val viewModel: ConfirmSelectPhotoViewModel2,
    private val enabled: Boolean
) {
    suspend fun run(): Unit {
        viewModel._uiState.update {
            it.copy(
                zoomingContinuePolicy = enabled
            )
        }
        viewModel.submitConfirmSelection()
        if (!enabled) {
            return
        }
        viewModel._uiState.update {
            it.copy(
                isLoading = true
            )
        }
        // If the result is a failure, getOrThrow throws, so the isLoading reset below does not
        // run.
        viewModel.updateSelectedLocalPictureTookDateUseCase.execute(Unit).getOrThrow()
        viewModel._uiState.update {
            it.copy(
                isLoading = false
            )
        }
        return
    }
}
