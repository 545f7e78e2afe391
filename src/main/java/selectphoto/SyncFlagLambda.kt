/*
 * Writes the tutorial flag from syncFlagUseCase into state, marks loading, then runs the photo
 * selection trigger.
 */
package selectphoto

import actions.ViewModelAction

import kotlinx.coroutines.flow.update

class SyncFlagLambda(
    val viewModel: SelectPhotoController
) {

    suspend fun invoke() {
        val showTutorialDialog = viewModel.syncFlagUseCase(Unit).getOrNull() as Boolean
        viewModel.state.update { state ->
            UiState2.copy(state, 0, showTutorialDialog, 1)
        }
        viewModel.loadingState.value = SelectPhotoController.LoadState(true)
        // collect keeps invoke suspended until the trigger flow completes.
        viewModel.selectPhotoTrigger(Unit).collect(ViewModelAction(7, viewModel))
    }
}
