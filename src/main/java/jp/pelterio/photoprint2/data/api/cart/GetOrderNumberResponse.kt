/*
 * Holds the decoded order lookup reply, whose entries report payment completion as an integer
 * under "payment_finished".
 */
package jp.pelterio.photoprint2.data.api.cart

import com.squareup.moshi.Json
import jp.pelterio.photoprint2.data.api.ApiError
import jp.pelterio.photoprint2.data.api.BaseApiResponse

class GetOrderNumberResponse(
    val data: List<Data>,
    status: Int,
    errors: List<ApiError>,
    meta: String?
) : BaseApiResponse(status, errors, meta) {
    /**
     * Success needs status 200 and at least one entry; the flag's value itself is not checked
     * here.
     */
    override fun isSucceed(): Boolean = status == 200 && data.isNotEmpty()

    override fun toString(): String =
        "GetOrderNumberResponse(data=$data, status=${status}, errors=${errors}, meta=${meta})"

    data class Data(
        @Json(name = "payment_finished")
        val paymentFinished: Int,
    )
}
