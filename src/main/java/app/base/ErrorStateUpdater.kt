/*
 * Runs a suspend action and, on failure, writes the result into the view model's uiStateFlow.
 * Loading is cleared first. Unless the throwable is a cancellation, errorState is then set and the
 * error reported by the same rules as BaseViewModel.handleError. The throwable is not rethrown.
 */
package app.base

import app.feature.ErrorViewModel
import app.feature.SuspendAction
import java.util.concurrent.CancellationException
import jp.pelterio.photoprint2.common.exception.PhotoAppException

class ErrorStateUpdater(
    private val action: SuspendAction,
    private val viewModel: ErrorViewModel
) {
    suspend operator fun invoke() {
        try {
            action()
        } catch (e: Throwable) {
            while (true) {
                // A compareAndSet retry loop, so a concurrent write to the flow between read and
                // update is not overwritten.
                val value = viewModel.uiStateFlow
                val value1 = value.value
                // The flow's value must be a BaseUiState, or the cast throws ClassCastException.
                if (value.compareAndSet(value1, (value1 as BaseUiState).copy(loadingState = false))) {
                    break
                }
            }
            if (e !is CancellationException) {
                while (true) {
                    val value = viewModel.uiStateFlow
                    val value2 = value.value
                    if (value.compareAndSet(value2, (value2 as BaseUiState).copy(errorState = e))) {
                        break
                    }
                }
                if (e is PhotoAppException) {
                    if (e.retryable) {
                        BaseViewModel.reportError(e)
                    }
                } else {
                    BaseViewModel.reportError(e)
                }
            }
        }
    }
}
