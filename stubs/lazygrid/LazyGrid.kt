// Stand-ins for Compose foundation's lazy-grid internals (internal in the served library): each item's span in
// lanes, the lines the items fill, the constraints of a child spanning lanes, and the measuring of an item.
package lazygrid

class GridItemSpan(@JvmField val packedValue: Long)

class LineConfiguration(@JvmField val firstItemIndex: Int, @JvmField val spans: List<GridItemSpan>)

/** Items laid out in lines of lanes, each item taking its span (in lanes). */
class GridSpanProvider(private val itemSpans: List<Int>, private val lanes: Int) {
    fun spanOf(index: Int): Int = itemSpans[index]

    fun lineConfiguration(line: Int): LineConfiguration {
        var first = 0
        var current = 0
        while (current < line) {
            first += lineItems(first).size
            current++
        }
        return LineConfiguration(first, lineItems(first).map { GridItemSpan(itemSpans[it].toLong()) })
    }

    private fun lineItems(first: Int): List<Int> {
        val items = ArrayList<Int>()
        var used = 0
        var index = first
        while (index < itemSpans.size && (items.isEmpty() || used + itemSpans[index] <= lanes)) {
            used += itemSpans[index]
            items.add(index++)
        }
        return items
    }
}

/** A child's constraints: the width of span lanes from slot on, as a packed fixed width. */
class ChildConstraintsFactory(@JvmField val spanProvider: Any, private val laneWidth: Int) {
    /**
     * Ignores slot and spacing, taking every lane as laneWidth; Compose's lazy grid spans from
     * slot's start to the last covered slot's end.
     */
    fun childConstraints(slot: Int, span: Int): Long = (span * laneWidth).toLong()
}

abstract class MeasuredItemProvider(@JvmField val defaultSpacing: Int) {
    abstract fun getAndMeasure(index: Int, lane: Int, span: Int, spacing: Int, constraints: Long): Any?
}
