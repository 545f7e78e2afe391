/*
 * Holds the decoded logout reply, whose entries each carry an optional logout URI read from the
 * "id_logout_uri" key.
 */
package jp.pelterio.photoprint2.data.api.cart

import com.squareup.moshi.Json
import jp.pelterio.photoprint2.data.api.ApiError

class AuthLogoutResponse(
    val data: List<Data>,
    status: Int,
    errors: List<ApiError>,
    meta: String?) : BaseCartApiResponse(status, errors, meta) {
    /**
     * Success needs status 200 and no errors; an empty data list still passes.
     */
    override fun isSucceed(): Boolean = status == 200 && errors.isEmpty()

    override fun toString(): String = "AuthLogoutResponse(data=$data, status=${status}, errors=${errors}, meta=${meta})"

    data class Data(
        @Json(name = "id_logout_uri")
        val idLogoutUri: String?)
}
