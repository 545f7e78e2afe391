/*
 * Stores the first count emitted by countUseCase into the controller's state.
 */
package selectphoto

import app.picture.CountValue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class SetCountLambda(val viewModel: SelectPhotoController) {

    suspend fun invoke() {
        // first() suspends for one emission and ignores any later values.
        val count = (viewModel.countUseCase.flow(Unit).first().getOrNull() as CountValue).count
        viewModel.state.update { state ->
            UiState2.copy(state, count, false, 2)
        }
    }
}
