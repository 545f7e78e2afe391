package selectphoto

import actions.ViewModelAction

import kotlinx.coroutines.flow.update

class SyncFlagLambda(
    val viewModel: SelectPhotoController
) {

    suspend fun invoke() {
        // A failed or null result makes this cast throw, so neither the state update nor the
        // trigger collection runs.
        val showTutorialDialog = viewModel.syncFlagUseCase.execute(Unit).getOrNull() as Boolean
        viewModel.state.update { state ->
            state.copy(showTutorialDialog = showTutorialDialog)
        }
        viewModel.selectPhotoTrigger(Unit).collect(ViewModelAction(7, viewModel))
    }
}
