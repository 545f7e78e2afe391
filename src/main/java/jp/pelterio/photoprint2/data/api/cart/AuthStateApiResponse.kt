/*
 * Holds the decoded auth-state reply and reads its login and success checks from the first entry.
 */
package jp.pelterio.photoprint2.data.api.cart

import jp.pelterio.photoprint2.data.api.ApiError

class AuthStateApiResponse(
    val data: List<Data>,
    status: Int,
    errors: List<ApiError>,
    meta: String?): BaseCartApiResponse(status, errors, meta) {
    /**
     * For example, no entries, or a user_id of 0 or null, gives false, while a user_id of 5 gives
     * true.
     */
    fun isLoggedIn(): Boolean {
        if (data.isEmpty()) {
            return false
        }
        val uid = data.first().user_id ?: return false
        return uid > 0
        }

    /**
     * A null or blank asp_id in the first entry makes the reply fail even at status 200.
     */
    override fun isSucceed(): Boolean =
        status == 200
            && errors.isEmpty()
            && data.size > 0
            && !data[0].asp_id.isNullOrBlank()



    override fun toString(): String = "AuthStateResponse(data=$data, status=${status}, errors=${errors}, meta=${meta})"

    data class Data(
        val asp_id: String?,
        val user_id: Int?,
        val token: String)
}
