// Compose's packing of two floats into a Long (R8 inlined ui-util's packFloats): the first in the high 32 bits.
package valueutil

object FloatPairs {
    @JvmStatic
    fun pack(first: Float, second: Float): Long =
        (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xFFFFFFFFL)
}
