/*
 * Fetches a login page URL for a callback URI and a state value.
 */
package jp.pelterio.photoprint2.data.repository

import app.state.ApiResult

interface LoginPageRepository {
    suspend fun getLoginPageUrl(callbackUri: String, state: String): ApiResult<String?>
}
