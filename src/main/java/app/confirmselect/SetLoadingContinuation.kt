/*
 * Writes the enabled argument into the UI state's fabEnabled field, then calls
 * submitConfirmSelection once that update is done.
 */
package app.confirmselect

import kotlinx.coroutines.flow.update

class SetLoadingContinuation(
    private val viewModel: ConfirmSelectPhotoViewModel2,
    private val enabled: Boolean
) {
    suspend fun run(): Unit {
        viewModel._uiState.update {
            it.copy(fabEnabled = enabled)
        }
        viewModel.submitConfirmSelection()
        return
    }
}
