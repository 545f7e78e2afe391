/*
 * Fetches a token through the view model and stores it in the UI state; a failed result throws
 * before any update.
 */
package app.beldevio

import kotlinx.coroutines.flow.update

class ApplyUiStateAction(
    private val viewModel: PaperSizeViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        val token = viewModel.getTokenUseCase(Unit).getOrThrow()
        viewModel.mutableState.update { s ->
            s.copy(
                token = token,
            )
        }
    }
}
