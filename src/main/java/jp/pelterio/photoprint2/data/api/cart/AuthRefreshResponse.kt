/*
 * Holds the decoded token-refresh reply, in which each entry carries a user id, a new access token
 * and a new refresh token, read from snake_case JSON keys.
 */
package jp.pelterio.photoprint2.data.api.cart

import com.squareup.moshi.Json
import jp.pelterio.photoprint2.data.api.ApiError
import jp.pelterio.photoprint2.data.api.BaseApiResponse

class AuthRefreshResponse(
    val data: List<Data>,
    status: Int,
    errors: List<ApiError>,
    meta: String?) : BaseApiResponse(status, errors, meta) {
    /**
     * Success needs status 200 and at least one entry; the errors list is not checked.
     */
    override fun isSucceed(): Boolean = status == 200 && data.isNotEmpty()

    override fun toString(): String = "UserGetResponse(data=$data, status=${status}, errors=${errors}, meta=${meta})"

    data class Data(
        @Json(name = "user_id")
        val userId: Int,
        @Json(name = "access_token")
        val accessToken: String,
        @Json(name = "refresh_token")
        val refreshToken: String
    )

}
