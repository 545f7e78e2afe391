// Stand-ins for Compose UI's placement types as R8 left them (the served Compose keeps these members internal): a
// placeable's size and position, and the scope that places it at px positions, mirroring relative placements in
// right-to-left layouts.
package layout

import kotlin.math.roundToInt

open class Placeable(@JvmField val width: Int, @JvmField val height: Int) {
    var x = 0
        private set
    var y = 0
        private set

    fun placeAt(x: Int, y: Int) {
        this.x = x
        this.y = y
    }
}

class PlacementScope(@JvmField val density: Float, @JvmField val rtl: Boolean, @JvmField val parentWidth: Int) {
    fun roundToPx(dp: Float): Int = (dp * density).roundToInt()

    companion object {
        @JvmStatic
        fun place(scope: PlacementScope, placeable: Placeable, x: Int, y: Int) = placeable.placeAt(x, y)

        @JvmStatic
        fun placeRelative(scope: PlacementScope, placeable: Placeable, x: Int, y: Int) =
            placeable.placeAt(if (scope.rtl) scope.parentWidth - placeable.width - x else x, y)

        @JvmStatic
        fun placeRelativeAt(scope: PlacementScope, placeable: Placeable, x: Int, y: Int) = placeRelative(scope, placeable, x, y)

        /** R8's placeAt with defaults (no layer block). */
        @JvmStatic
        fun placeAt(scope: PlacementScope, placeable: Placeable, x: Int, y: Int, layerBlock: Any?, mask: Int) =
            placeable.placeAt(x, y)
    }
}
