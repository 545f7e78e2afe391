/*
 * Wraps a token string with value semantics. Two params are equal exactly when their tokens are
 * equal, and the hash code is the token's own, so equality and hashing agree in hash-based
 * collections; toString prints the token in full.
 */
package app.cart

public class TokenParam(public val token: String) {
    public override fun toString(): String {
        return "Param(token=$token)"
    }

    public override fun hashCode(): Int {
        return this.token.hashCode()
    }

    public override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else {
            return if (other is TokenParam) {
                if (this.token == other.token) {
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
    }
}
