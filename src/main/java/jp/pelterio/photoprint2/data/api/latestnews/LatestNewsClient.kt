/*
 * The contract callers use to fetch the latest news, wrapped in an ApiResult.
 */
package jp.pelterio.photoprint2.data.api.latestnews

import app.state.ApiResult

interface LatestNewsClient {
    suspend fun getLatestNews(): ApiResult<LatestNewsResponse>
}
