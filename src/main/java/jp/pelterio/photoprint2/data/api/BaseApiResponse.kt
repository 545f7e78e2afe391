package jp.pelterio.photoprint2.data.api

abstract class BaseApiResponse(
    val status: Int,
    val errors: List<ApiError>,
    val meta: String?
) {

    /**
     * Each subclass decides success itself. unWrapResponse does not read this flag.
     */
    abstract fun isSucceed(): Boolean

    override fun toString(): String {
        return "{" +
                "status=" + status +
                ", errors=" + errors +
                ", meta=" + meta +
                "}"
    }

}
