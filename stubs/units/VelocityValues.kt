// Compose's Velocity value class as R8 left it (a Long of two packed floats, see valueutil.FloatPairs): its x, y and
// text.
package units

object VelocityValues {
    @JvmStatic
    fun x(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    @JvmStatic
    fun y(packed: Long): Float = Float.fromBits(packed.toInt())

    @JvmStatic
    fun asString(packed: Long): String = "(${x(packed)}, ${y(packed)}) px/sec"
}
