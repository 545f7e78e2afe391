/*
 * Wraps the API reply to a project create call: a list of records carrying only project_id, with
 * status, errors and meta kept by BaseApiResponse.
 */
package jp.pelterio.photoprint2.data.api.cart

import jp.pelterio.photoprint2.data.api.ApiError
import jp.pelterio.photoprint2.data.api.BaseApiResponse

class ProjectCreateResponse (data: List<Data>,
                            status: Int,
                            errors: List<ApiError>,
                            meta: String?) : BaseApiResponse(status, errors, meta) {
    val data = data
    data class Data(val project_id: Int)

    /**
     * A 200 reply whose data list is empty still counts as failed.
     */
    override fun isSucceed(): Boolean {
        return getStatus() == 200 && data.isNotEmpty()
    }

    override fun toString(): String {
        return "ProjectCreateResponse(data=$data, status=${getStatus()}, errors=${getErrors()}, meta=${getMeta()})"
    }
}
