/*
 * Holds the decoded init reply, whose first entry supplies the token and the session id.
 */
package jp.pelterio.photoprint2.data.api.cart

import com.squareup.moshi.Json
import jp.pelterio.photoprint2.data.api.ApiError
import jp.pelterio.photoprint2.data.api.BaseApiResponse

class InitApiResponse(
    val data: List<Data>,
    status: Int,
    errors: List<ApiError>,
    meta: String?) : BaseApiResponse(status, errors, meta) {
    /**
     * Reads index 0, so call it only after isSucceed confirms a non-empty list; an empty list
     * throws IndexOutOfBoundsException.
     */
    fun getToken(): String = data[0].token

    fun getSessionId(): String = data[0].sessionId

    override fun isSucceed(): Boolean = status == 200 && data.size > 0

    override fun toString(): String = "InitApiResponse(data=$data, status=${status}, errors=${errors}, meta=${meta})"

    data class Data(
        val token: String,
        @Json(name = "session_id")
        val sessionId: String
    )
}
