// Compose's argument check under the name DispatchingLambda uses (R8 inlined foundation's throwIllegalArgumentException):
// throws IllegalArgumentException with the message.
package checks

object Preconditions {
    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}
