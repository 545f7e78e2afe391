/*
 * Holds one API error's code and message; toString prints them as ApiError{code=..., message=...}.
 */
package jp.pelterio.photoprint2.data.api

data class ApiError(
    val code: String,
    val message: String
) {
    override fun toString(): String {
        return "ApiError{" +
                "code=" + code +
                ", message=" + message +
                '}'
    }
}
