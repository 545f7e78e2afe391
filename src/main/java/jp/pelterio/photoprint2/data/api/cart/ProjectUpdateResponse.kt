/*
 * Wraps the API reply to a project update call: a list of records holding only project_id, plus
 * status, errors and meta from BaseApiResponse.
 */
package jp.pelterio.photoprint2.data.api.cart

import jp.pelterio.photoprint2.data.api.ApiError
import jp.pelterio.photoprint2.data.api.BaseApiResponse

class ProjectUpdateResponse (data: List<Data>,
                            status: Int,
                            errors: List<ApiError>,
                            meta: String?) : BaseApiResponse(status, errors, meta) {
    val data = data
    data class Data(val project_id: Int)

    /**
     * Status 200 with an empty data list still reports failure.
     */
    override fun isSucceed(): Boolean {
        return getStatus() == 200 && data.isNotEmpty()
    }

    override fun toString(): String {
        return "ProjectCreateResponse(data=$data, status=${getStatus()}, errors=${getErrors()}, meta=${getMeta()})"
    }
}
