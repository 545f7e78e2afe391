/*
 * Runs the Retrofit call through BaseApiClient's safeApiCall on the injected dispatcher.
 * unWrapResponse then turns that outcome into the ApiResult that is returned. Moshi is handed to
 * the base class.
 */
package jp.pelterio.photoprint2.data.api.latestnews

import com.squareup.moshi.Moshi
import javax.inject.Inject
import jp.pelterio.photoprint2.data.api.BaseApiClient
import kotlinx.coroutines.CoroutineDispatcher
import app.state.ApiResult

class LatestNewsClientImpl @Inject constructor(
    private val latestNewsService: LatestNewsService,
    private val dispatcher: CoroutineDispatcher,
    moshi: Moshi
) : BaseApiClient(moshi), LatestNewsClient {

    override suspend fun getLatestNews(): ApiResult<LatestNewsResponse> {
        return safeApiCall(dispatcher) { latestNewsService.getLatestNews() }
            .unWrapResponse()
    }
}
