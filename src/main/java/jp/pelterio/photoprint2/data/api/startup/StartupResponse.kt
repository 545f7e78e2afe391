/*
 * Models the startup payload: a StartupInfo list plus the inherited status, errors and meta, with
 * its own success test.
 */
package jp.pelterio.photoprint2.data.api.startup

import java.net.HttpURLConnection

import jp.pelterio.photoprint2.common.StartupInfo
import jp.pelterio.photoprint2.data.api.ApiError
import jp.pelterio.photoprint2.data.api.BaseApiResponse

class StartupResponse(
    val data: List<StartupInfo>,
    status: Int,
    errors: List<ApiError>,
    meta: String?
) : BaseApiResponse(status, errors, meta) {

    /**
     * Requires HTTP 200, null or empty errors, and non-empty data, so a 200 with an empty list
     * gives false.
     */
    override fun isSucceed(): Boolean {
        return (status == HttpURLConnection.HTTP_OK)
            && (errors == null || errors.isEmpty())
            && data.isNotEmpty()
    }

    override fun toString(): String {
        return "StartupResponse(data=$data, status=$status, errors=$errors, meta=$meta)"
    }
}
