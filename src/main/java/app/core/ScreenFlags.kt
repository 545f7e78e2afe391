/*
 * Writes value into the given Compose state, so its readers recompose.
 */
package app.core

import androidx.compose.runtime.MutableState

/** Sets a screen's remembered flag (a switch's checked state, DispatchLambda kind 5). */
fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
