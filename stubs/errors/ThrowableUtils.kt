// The Kotlin stdlib's addSuppressed under the name R8 gave its outline.
package errors

object ThrowableUtils {
    @JvmStatic
    fun addSuppressed(error: Throwable, suppressed: Throwable) = error.addSuppressed(suppressed)
}
