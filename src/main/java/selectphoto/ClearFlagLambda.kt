/*
 * Rewrites the controller's state with showDontShowAgain negated, then calls syncFlagTrigger once
 * that update is done.
 */
package selectphoto

import kotlinx.coroutines.flow.update

class ClearFlagLambda(val viewModel: SelectPhotoController, val showDontShowAgain: Boolean) {

    suspend fun invoke() {
        viewModel.state.update { state ->
            UiState2.copy(state, 0, !showDontShowAgain, 1)
        }
        viewModel.syncFlagTrigger()
    }
}
