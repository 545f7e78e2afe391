/*
 * Carries a login callback URI plus the fixed login state JSON sent with it.
 */
package app.cart

data class LoginCallbackParam(val callbackUri: String) {
    val state: String = """{"type":"login"}"""

    override fun hashCode(): Int = callbackUri.hashCode() * 31 + state.hashCode()

    override fun toString(): String = "Param(callbackUri=$callbackUri, state=$state)"
}
