/*
 * Holds the decoded id-service reply, whose entries each carry the login page address under the
 * "login_page" key.
 */
package jp.pelterio.photoprint2.data.api.cart

import com.squareup.moshi.Json
import jp.pelterio.photoprint2.data.api.ApiError
import jp.pelterio.photoprint2.data.api.BaseApiResponse

class AuthServiceResponse(
    val data: List<Data>,
    status: Int,
    errors: List<ApiError>,
    meta: String?) : BaseApiResponse(status, errors, meta) {
    /**
     * Status 200 and a non-empty data list mean success; errors are ignored.
     */
    override fun isSucceed(): Boolean = status == 200 && data.isNotEmpty()

    override fun toString(): String = "UserGetResponse(data=$data, status=${status}, errors=${errors}, meta=${meta})"

    data class Data(
        @Json(name = "login_page")
        val loginPage: String)
}
