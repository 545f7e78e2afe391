/*
 * Checks login status, then resets the error to ErrorInfo(false, "") and refreshes; a failed check
 * throws before either step.
 */
package app.beldevio

import app.error.ErrorInfo
import kotlinx.coroutines.flow.update

class ClearErrorState(
    private val viewModel: PaperSizeViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.isLoginUseCase(Unit).getOrThrow()
        viewModel.mutableState.update { it.copy(error = ErrorInfo(false, "")) }
        viewModel.refresh()
    }
}
