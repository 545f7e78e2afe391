/*
 * Clears the confirmDialogOnnxZoom flag in the UI state, then calls submitConfirmSelection, which
 * runs after the flag is already false.
 */
package app.confirmselect

import kotlinx.coroutines.flow.update

class ResetStateContinuation(
    private val viewModel: ConfirmSelectPhotoViewModel2
) {
    suspend fun run(): Unit {
        viewModel._uiState.update {
            it.copy(
                confirmDialogOnnxZoom = false
            )
        }
        viewModel.submitConfirmSelection()
        return
    }
}
