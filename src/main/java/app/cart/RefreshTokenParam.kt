/*
 * Holds one refresh token; toString labels it as Param.
 */
package app.cart

data class RefreshTokenParam(val refreshToken: String) {
    override fun toString(): String = "Param(refreshToken=$refreshToken)"
}
