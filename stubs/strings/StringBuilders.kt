// An R8 string outline: the number between a prefix and a suffix.
package strings

object StringBuilders {
    @JvmStatic
    fun wrapNumber(number: Int, prefix: String, suffix: String): String = prefix + number + suffix
}
