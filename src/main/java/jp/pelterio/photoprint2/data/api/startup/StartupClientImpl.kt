/*
 * Implements StartupClient by running the Retrofit StartupService call through the inherited
 * safeApiCall on the injected dispatcher, then converting the result with unWrapResponse.
 */
package jp.pelterio.photoprint2.data.api.startup

import app.state.ApiResult

import jp.pelterio.photoprint2.data.api.BaseApiClient

import kotlinx.coroutines.CoroutineDispatcher

import com.squareup.moshi.Moshi

class StartupClientImpl(
    private val startupService: StartupService,
    private val dispatcher: CoroutineDispatcher,
    moshi: Moshi
) : BaseApiClient(moshi), StartupClient {

    override suspend fun getStartupApi(
        url: String,
        aspId: Int,
        os: String,
        version: Int
    ): ApiResult<StartupResponse> {

        // Arguments pass through unchanged, and the full url is supplied on each call rather than
        // fixed in the service.
        val startupResponse =
            safeApiCall(dispatcher) {
                startupService.startupApi(
                    url,
                    aspId,
                    os,
                    version
                )
            }
        return unWrapResponse(startupResponse)
    }
}
