// Stand-ins for Compose animation's transition state internals (internal in the served animation-core): a target
// state that can be told of a change, a controller that may redirect a target, and a value that follows it.
package transition

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

class TransitionValue(initial: Any?) {
    @JvmField
    val current: MutableState<Any?> = mutableStateOf(initial)
}

class TransitionState(initial: Any?) {
    @JvmField
    val targetState: MutableState<Any?> = mutableStateOf(initial)

    /** How often the target was changed from outside; observers read it to follow. */
    @JvmField
    val changes = mutableIntStateOf(0)

    fun notifyChanged() {
        changes.intValue++
    }
}

class TransitionController(@JvmField val state: TransitionState, private val redirect: (Any?) -> Any?) {
    companion object {
        /** The target the controller goes to for target. */
        @JvmStatic
        fun resolveTarget(controller: TransitionController, target: Any?): Any? = controller.redirect(target)
    }
}

object TransitionStates {
    /** Brings state's target to from's. */
    @JvmStatic
    fun sync(state: TransitionState, from: TransitionState) {
        if (state.targetState.value != from.targetState.value) state.targetState.value = from.targetState.value
    }
}
