package app.core

import accessibility.AccessibilityBuilder
import androidx.compose.ui.semantics.CollectionItemInfo
import collectioninfo.CollectionInfoFactory
import encoding.Decoder
import errors.Errors
import geometry.Offset
import iteminfo.RangeInfoFactory
import java.util.ArrayList
import jsonformat.JsonDecoder
import kotlin.math.abs
import kotlinx.serialization.json.internal.c_2
import semantics.RangeInfo
import semantics.SemanticsNode
import semantics.SemanticsProperties

/**
 * Ensures that this encoder is a [c_2], throwing an [IllegalStateException] if it isn't.
 */
fun c_2.ensureJsonEncoder() {
    // Fails with IllegalStateException; the message names the receiver's runtime class.
    check(this is c_2) {
        "This serializer can be used only with Json format." +
            "Expected Encoder to be JsonEncoder, got ${this::class}"
    }
}

/**
 * Returns this [Decoder] as a [JsonDecoder], throwing an [IllegalStateException] if it isn't one.
 */
fun Decoder.asJsonDecoder(): JsonDecoder =
    checkNotNull(this as? JsonDecoder) {
        "This serializer can be used only with Json format." +
            "Expected Decoder to be JsonDecoder, got ${this::class}"
    }

/**
 * Sums the horizontal and vertical distances between the bounds centers of consecutive nodes.
 *
 * @return `true` when there are fewer than two nodes or the summed vertical distance is smaller
 *   than the summed horizontal distance, `false` otherwise.
 */
fun isHorizontallyStacked(selectableDescendants: ArrayList<SemanticsNode>): Boolean {
    // Fewer than two nodes skips the distance test and reports horizontal (true).
    if (selectableDescendants.size >= 2) {
        val xSnappedDistanceAwayFromEdge: List<Offset> = if (selectableDescendants.size <= 1) {
            emptyList()
        } else {
            val result = ArrayList<Offset>()
            var previous = selectableDescendants[0]
            val lastIndex = selectableDescendants.lastIndex
            // Yields one offset per adjacent pair, so n nodes give n-1 offsets, each holding |dx|
            // and |dy| of the two bounds centers.
            for (i in 0 until lastIndex) {
                val current = selectableDescendants[i + 1]
                // Offsets are packed as x in the high 32 bits and y in the low 32 bits
                val dx = abs(
                    Float.fromBits((previous.bounds().center() shr 32).toInt()) -
                        Float.fromBits((current.bounds().center() shr 32).toInt())
                )
                val dy = abs(
                    Float.fromBits((previous.bounds().center() and 0xffffffffL).toInt()) -
                        Float.fromBits((current.bounds().center() and 0xffffffffL).toInt())
                )
                // Repacks the distances the same way as the centers: dx in the high 32 bits, dy in
                // the low 32 bits.
                result.add(Offset((dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xffffffffL)))
                previous = current
            }
            result
        }

        // A single pair is used as is; longer lists are summed component-wise with Offset.plus.
        // Example: centers (0,0), (10,2), (20,1) give pairs (10,2) and (10,1), summed to (20,3).
        val minimumDistance: Long = if (xSnappedDistanceAwayFromEdge.size == 1) {
            xSnappedDistanceAwayFromEdge.first().packedValue
        } else {
            if (xSnappedDistanceAwayFromEdge.isEmpty()) {
                Errors.fail("Empty collection can't be reduced.")
            }
            var accumulator = xSnappedDistanceAwayFromEdge.first()
            val lastIndex = xSnappedDistanceAwayFromEdge.lastIndex
            for (i in 1..lastIndex) {
                accumulator = Offset(
                    Offset.plus(accumulator.packedValue, xSnappedDistanceAwayFromEdge[i].packedValue)
                )
            }
            accumulator.packedValue
        }
        // The summed horizontal distance; the summed vertical distance is compared against it.
        val threshold = Float.fromBits((minimumDistance shr 32).toInt())

        // Returns true only when summed dy < summed dx. Equal sums or a NaN component give false,
        // i.e. vertical. In the example above, 3 < 20 gives true.
        if (!(Float.fromBits((minimumDistance and 0xffffffffL).toInt()) < threshold)) {
            return false
        }
    }
    return true
}

/**
 * Sets the collection info of [builder] from [node]: the node's own collection info when present,
 * otherwise a single row or column sized by the selectable children of a selectable group.
 */
fun encodeLayoutSize(builder: AccessibilityBuilder, node: SemanticsNode) {
    // A node's own collection info wins: its current and steps become the row and column counts,
    // and children are not examined.
    val prr = node.config().props.get(SemanticsProperties.collectionInfo) as RangeInfo?
    if (prr != null) {
        builder.setSize(
            CollectionInfoFactory.createCollectionInfo(prr.current, prr.steps, 0)
        )
        return
    }
    val selectableDescendants = ArrayList<SemanticsNode>()
    val selectableGroup = node.config().props.get(SemanticsProperties.selectableGroup)
    if (selectableGroup != null) {
        val children = SemanticsNode.children(4, node)
        for (i in children.indices) {
            val current = children[i] as SemanticsNode
            // Only the presence of the selected property is tested, not its value, so unselected
            // items still count.
            if (current.config().props.contains(SemanticsProperties.selected)) {
                selectableDescendants.add(current)
            }
        }
    }
    // Without a selectable group or selectable children, no size is set on the builder.
    if (selectableDescendants.isNotEmpty()) {
        val x_snappedHorizontally = isHorizontallyStacked(
            selectableDescendants
        )
        // Horizontal gives 1 row by N columns, otherwise N rows by 1 column. Example: three
        // side-by-side selectable children give 1 x 3.
        val rowCount = if (x_snappedHorizontally) 1 else selectableDescendants.size
        val columnCount = if (x_snappedHorizontally) selectableDescendants.size else 1
        builder.setSize(
            CollectionInfoFactory.createCollectionInfo(rowCount, columnCount, 0)
        )
    }
}

/**
 * Sets the collection item info of [builder] for a selectable [node] inside a selectable group,
 * using the number of selectable siblings placed before it as its row or column index.
 */
fun encodeLayoutSpans(builder: AccessibilityBuilder, node: SemanticsNode) {
    val itemInfo = node.config().props.get(SemanticsProperties.collectionItemInfo) as CollectionItemInfo?
    if (itemInfo != null) {
        // Stored item info is used as it is
        builder.setSpan(
            RangeInfoFactory.create(
                itemInfo.rowIndex,
                itemInfo.rowSpan,
                itemInfo.columnIndex,
                itemInfo.columnSpan,
                false,
                (node.config().props.get(SemanticsProperties.selected) ?: false) as Boolean
            )
        )
        return
    }
    // A root node has no parent to take an index from, so no span is set.
    val parent = node.parent() ?: return
    if (parent.config().props.get(SemanticsProperties.selectableGroup) == null) {
        return
    }
    val prr = parent.config().props.get(SemanticsProperties.collectionInfo) as RangeInfo?
    if (prr != null && (prr.current < 0 || prr.steps < 0)) {
        return
    }
    // Only nodes carrying the selected property get a span.
    if (node.config().props.contains(SemanticsProperties.selected).not()) {
        return
    }
    val selectableDescendants = ArrayList<SemanticsNode>()
    var indexOfSelectedNode = 0
    val children = SemanticsNode.children(4, parent)
    for (i in children.indices) {
        val current = children[i] as SemanticsNode
        if (!current.config().props.contains(SemanticsProperties.selected)) {
            continue
        }
        selectableDescendants.add(current)
        // The index counts selectable siblings placed before this node in child order. Example:
        // this node as the third selectable child gives index 2.
        if (current.layoutNode === node.layoutNode) {
            indexOfSelectedNode = selectableDescendants.size - 1
        }
    }
    if (selectableDescendants.isEmpty()) {
        return
    }
    val x_snappedHorizontally = isHorizontallyStacked(
        selectableDescendants
    )
    // Horizontal puts the index in the column with row 0; vertical does the reverse. Both spans
    // are 1.
    val colIndex = if (x_snappedHorizontally) indexOfSelectedNode else 0
    val rowIndex = if (x_snappedHorizontally) 0 else indexOfSelectedNode
    // A missing selected value is passed as false.
    val selectedItem = (node.config().props.get(SemanticsProperties.selected) ?: false) as Boolean
    builder.setSpan(
        RangeInfoFactory.create(
            rowIndex,
            1,
            colIndex,
            1,
            false,
            selectedItem
        )
    )
}
