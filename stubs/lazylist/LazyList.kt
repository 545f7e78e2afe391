// Stand-ins for Compose foundation's lazy-list content (LazyListIntervalContent and LazyListInterval are internal
// in the served foundation, its MutableIntervalList experimental): the intervals a LazyRow/LazyColumn block adds,
// each with its first index and its size.
package lazylist

import androidx.compose.runtime.internal.ComposableLambda

class IntervalList<T> {
    class Interval<T>(@JvmField val startIndex: Int, @JvmField val size: Int, @JvmField val value: T)

    @JvmField
    val intervals = ArrayList<Interval<T>>()

    /** The item count so far. */
    var size = 0
        private set

    fun addInterval(size: Int, value: T) {
        require(size >= 0) { "size should be >=0, but was $size" }
        if (size == 0) return
        intervals.add(Interval(this.size, size, value))
        this.size += size
    }
}

class LazyListInterval(@JvmField val type: (Int) -> Any?, @JvmField val item: ComposableLambda)

class LazyListScopeImpl {
    @JvmField
    val intervals = IntervalList<LazyListInterval>()
}

/** The content type of items added without one. */
object DefaultListContentType {
    @JvmField
    val instance: (Int) -> Any? = { null }
}
