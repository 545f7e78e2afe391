/*
 * Converts a Long read as an unsigned 64-bit value into a Double or a radix string, using unsigned
 * shifts so the sign bit never turns the arithmetic negative.
 */
package app.core

fun unsignedToDouble(value: Long): Double = ((value ushr 11).toDouble() * (1L shl 11).toDouble()) + (value and ((1 shl 11) - 1).toLong())

fun unsignedToString(radix: Int, value: Long): String {
    if (value >= 0) return value.toString(radix)
    
    // Divide by 2 avoids sign bit
    val divisor = radix.toLong()
    val quotient = (value ushr 1) / divisor shl 1
    
    // Note: remainder is guaranteed non-negative
    val remainder = value - (quotient * divisor)
    return if (remainder >= divisor) {
        (quotient + 1L).toString(radix).plus((remainder - divisor).toString(radix))
    } else {
        quotient.toString(radix).plus(remainder.toString(radix))
    }
}
