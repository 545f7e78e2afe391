/*
 * Declares what an API-loading view model must expose: a mutable state flow and a suspending
 * reload. ReloadBlock wraps reload as a two-argument function so it can serve as a coroutine body;
 * its scope argument is not used.
 */
package screens

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import screenstate.ScreenUiState
import kotlin.coroutines.Continuation

/**
 * A screen's view model that loads from the API: its state, and the reload that DispatchLambda kind 9 (its error
 * handler) starts again after a timeout. Only that kind names it; the screen that has one is not in this version.
 */
abstract class ApiScreenViewModel : ViewModel() {
    abstract val uiState: MutableStateFlow<ScreenUiState>

    abstract suspend fun reload()
}

/** The compiled suspend block that reloads the screen. */
class ReloadBlock(private val viewModel: ApiScreenViewModel, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (suspend { viewModel.reload() } as Function1<Continuation<Unit>, Any?>)(continuation)
}
