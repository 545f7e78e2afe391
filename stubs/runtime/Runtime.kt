// Compose runtime under the names DispatchLambda uses: the served MutableState and DisposableEffectScope, and
// stand-ins for the composition's and the recomposer's internals (private in the served runtime): the reads a
// composition records, and the recomposer's lock, close cause and state.
package runtime

import kotlinx.coroutines.flow.MutableStateFlow

typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
typealias DisposableEffectScope = androidx.compose.runtime.DisposableEffectScope

class CompositionImpl {
    val reads = ArrayList<Any?>()

    fun recordRead(value: Any?) {
        reads.add(value)
    }
}

enum class RecomposerState { ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork }

class RecomposerStateFlow(initial: RecomposerState) {
    val state = MutableStateFlow(initial)

    /** Sets the state when it is still expected (a null expected value matches any state). */
    fun updateState(expected: RecomposerState?, update: RecomposerState) {
        if (expected == null) state.value = update else state.compareAndSet(expected, update)
    }
}

class Recomposer {
    @JvmField
    val stateLock = Any()

    @JvmField
    var closeCause: Throwable? = null

    @JvmField
    val stateFlow = RecomposerStateFlow(RecomposerState.Inactive)
}
