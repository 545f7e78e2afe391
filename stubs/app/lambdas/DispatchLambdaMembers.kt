// Adapters and stand-ins for DispatchLambda, an R8-merged class: library members its library branches call under
// R8 names, handed on to the served library (androidx.collection, Compose runtime, kotlinx-coroutines), and the
// Compose foundation node types (offset, padding, window insets) that the served Compose keeps internal.
package app.lambdas

import androidx.collection.SimpleArrayMap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.StateFlow
import layout.PlacementScope

internal fun <K, V> SimpleArrayMap<K, V>.g(key: K): V? = get(key)

internal fun <K, V> SimpleArrayMap<K, V>.m(key: K, value: V): V? = put(key, value)

internal fun <T> MutableState<T>.setValue(value: T) {
    this.value = value
}

internal fun <T> StateFlow<T>.getValue(): T = value

/** Modifier.offset's node: an offset in dp, mirrored in right-to-left layouts when rtlAware. */
class OffsetNode(@JvmField val x: Float, @JvmField val y: Float, @JvmField val rtlAware: Boolean)

/** Modifier.offset { }'s node: the offset (an IntOffset) computed in the placement scope. */
class OffsetPxNode(@JvmField val offset: (PlacementScope) -> Any, @JvmField val rtlAware: Boolean)

/** Modifier.padding's node: the start and top padding in dp. */
class PaddingNode(@JvmField val start: Float, @JvmField val top: Float, @JvmField val rtlAware: Boolean)

/** Window insets in px. */
class InsetsValue(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)

/** Where insets come from (a window-insets type). */
class InsetsSource(@JvmField val name: String)

/** Insets of one source taken together with the value consumed so far. */
class CombinedInsets(@JvmField val source: InsetsSource, @JvmField val value: InsetsValue)
