// Stand-ins for Compose foundation's scroll and drag nodes (internal in the served foundation) as DispatchingLambda
// uses them: a scrollable node's direction and its scrolling logic, which hands a delta along its axis to the served
// ScrollScope, and a draggable node's channel of drag events.
package gestures

import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.channels.SendChannel

typealias ScrollOwner = androidx.compose.foundation.gestures.ScrollableState

sealed interface DragEvent

/** A drag that ended, with its velocity (x and y packed as valueutil.FloatPairs does). */
class DragStopped(@JvmField val velocity: Long) : DragEvent

class DraggableNode(@JvmField var channel: SendChannel<DragEvent>?)

/**
 * dispatchScroll skips nested scrolling and reverseDirection, unlike Compose's ScrollingLogic,
 * which passes the delta through both.
 */
class ScrollingLogic(private val horizontal: Boolean, private val reverseDirection: Boolean, @JvmField val scrollScope: ScrollScope) {
    fun toOffset(delta: Float): Offset = if (horizontal) Offset(delta, 0f) else Offset(0f, delta)

    fun toFloat(offset: Offset): Float = if (horizontal) offset.x else offset.y

    fun reverseIfNeeded(offset: Offset): Offset = if (reverseDirection) -offset else offset

    /** Scrolls scope by the delta along the axis; gives what it consumed. source is the nested-scroll source. */
    fun dispatchScroll(scope: ScrollScope, delta: Offset, source: Int): Offset = toOffset(scope.scrollBy(toFloat(delta)))
}

class ScrollableNode(@JvmField val forwardDirection: Boolean, @JvmField val scrollingLogic: ScrollingLogic)

class ScrollingScope(@JvmField val logic: ScrollingLogic)
