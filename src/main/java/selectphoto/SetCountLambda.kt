package selectphoto

import kotlinx.coroutines.flow.update

class SetCountLambda(val viewModel: SelectPhotoController) {

    suspend fun invoke() {
        // Any Number type is accepted, and toInt truncates Double or Long values.
        val count = (viewModel.countUseCase.execute(Unit).getOrNull() as Number).toInt()
        viewModel.state.update { state ->
            state.copy(currentTabPosition = count)
        }
    }
}
