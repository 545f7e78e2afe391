/*
 * Holds one nullable error for each screen, plus a coroutine body that writes into it.
 * SafeLaunchBlock runs the given step in the given scope, and if the step throws an ordinary
 * exception it stores that exception in the view model's uiState instead of letting it propagate.
 */
package screenstate

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import screens.ApiScreenViewModel
import kotlin.coroutines.Continuation

/** An API screen's state: the error its last load ended with, if any. */
data class ScreenUiState(val error: Throwable? = null) {
    companion object {
        /** R8's copy with defaults: the state with the error given. */
        @JvmStatic
        fun copyWith(state: ScreenUiState, error: Throwable?, mask: Int) = state.copy(error = error)
    }
}

/** The compiled suspend block that runs a screen's step and keeps an error it ends with in the screen's state. */
class SafeLaunchBlock(
    private val block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
    private val viewModel: ApiScreenViewModel,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val step = block as suspend CoroutineScope.() -> Unit
        return (suspend {
            try {
                step(scope)
            } catch (e: CancellationException) {
                // This catch must come before the general one: CancellationException is itself an
                // Exception and would otherwise be stored as an error, which would stop the
                // cancellation from propagating.
                throw e
            } catch (e: Exception) {
                // update retries its copy if uiState changes at the same moment, so a concurrent
                // write is not lost. Throwables that are not Exceptions, such as Errors, still
                // propagate.
                viewModel.uiState.update { it.copy(error = e) }
            }
        } as Function1<Continuation<Unit>, Any?>)(continuation)
    }
}
