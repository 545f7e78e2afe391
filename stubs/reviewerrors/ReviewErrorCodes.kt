// Stand-in for Play review's error-code tables (internal in the served library): each code's message and its name in
// ReviewErrorCode.
package reviewerrors

object ReviewErrorCodes {
    @JvmField
    val messages: Map<Int, String> = mapOf(
        -1 to "The Play Store app is either not installed or not the official version.",
        -2 to "The request is not valid.",
        -100 to "An internal error happened in the Play Store.",
    )

    @JvmField
    val names: Map<Int, String> = mapOf(-1 to "PLAY_STORE_NOT_FOUND", -2 to "INVALID_REQUEST", -100 to "INTERNAL_ERROR")
}
