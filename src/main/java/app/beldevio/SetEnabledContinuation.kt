package app.beldevio

import app.picture.usecase.DeleteAllParam
import kotlinx.coroutines.flow.update

internal suspend fun PaperSizeViewModel.setEnabledContinuation(enable: Boolean) {
    // enable is passed as deleteAll; the selected count is cleared afterwards either way.
    clearPictureAllUseCase(DeleteAllParam(enable)).value
    mutableState.update { currentState ->
        currentState.copy(selectedCount = "")
    }
}

/**
 * Runs setEnabledContinuation as a block for launchSafely (the start-over dialog's confirm).
 */
class SetEnabledContinuation(
    private val viewModel: PaperSizeViewModel,
    private val enable: Boolean,
) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.setEnabledContinuation(enable)
}

typealias SetPaperSizeEnabledContinuation = SetEnabledContinuation
