/*
 * Deletes the refresh token, then clears errorMessage; a failed deletion throws and leaves the
 * message untouched.
 */
package app.beldevio

import kotlinx.coroutines.flow.update

class ResetStateAction(
    private val viewModel: PaperSizeViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.deleteRefreshTokenUseCase(Unit).getOrThrow()
        viewModel.mutableState.update { it.copy(errorMessage = "") }
    }
}
