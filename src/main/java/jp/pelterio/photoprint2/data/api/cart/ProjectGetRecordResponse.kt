/*
 * Wraps the API reply to a project record lookup: each record carries ids, order flag, version and
 * status, with the shared status, errors and meta held by BaseApiResponse.
 */
package jp.pelterio.photoprint2.data.api.cart

import jp.pelterio.photoprint2.data.api.ApiError
import jp.pelterio.photoprint2.data.api.BaseApiResponse

class ProjectGetRecordResponse (data: List<Data>,
                                status: Int,
                                errors: List<ApiError>,
                                meta: String?) : BaseApiResponse(status, errors, meta) {
    val data = data
    /**
     * Unlike Project, order_flg arrives here as an Int, not a Boolean.
     */
    data class Data(
            val project_id: Int,
            val order_info_type_id: Int,
            val order_flg: Int,
            val version: String,
            val status: Int
    )

    /**
     * Needs both status 200 and at least one record, so a 200 reply with no records fails.
     */
    override fun isSucceed(): Boolean {
        return getStatus() == 200 && data.isNotEmpty()
    }

    override fun toString(): String {
        return "ProjectRecordGetResponse(data=$data, status=${getStatus()}, errors=${getErrors()}, meta=${getMeta()})"
    }
}

/** order_flg, for callers that read it as getOrder_flg(). */
fun ProjectGetRecordResponse.Data.getOrder_flg(): Int = order_flg
