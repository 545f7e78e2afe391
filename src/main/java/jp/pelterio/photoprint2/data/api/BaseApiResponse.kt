package jp.pelterio.photoprint2.data.api

abstract class BaseApiResponse(
    @get:JvmName("status")
    val status: Int,
    @get:JvmName("errors")
    val errors: List<ApiError>,
    @get:JvmName("meta")
    val meta: String?
) {
    /** The fields as the responses' own code reads them. */
    fun getStatus(): Int = status

    fun getErrors(): List<ApiError> = errors

    fun getMeta(): String? = meta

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

/** isSucceed(), for callers that read it as a property. */
val BaseApiResponse.isSucceed: Boolean get() = isSucceed()
