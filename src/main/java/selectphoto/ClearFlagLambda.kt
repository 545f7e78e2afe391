package selectphoto

import kotlinx.coroutines.flow.update

class ClearFlagLambda(val viewModel: SelectPhotoController, val showDontShowAgain: Boolean) {

    suspend fun invoke() {
        viewModel.state.update { state ->
            state.copy(showTutorialDialog = !showDontShowAgain)
        }
        // State is written before the trigger runs.
        viewModel.syncFlagTrigger()
    }
}
