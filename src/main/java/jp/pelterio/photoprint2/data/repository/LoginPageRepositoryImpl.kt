/*
 * Requests the auth service for the configured org id on the given dispatcher and returns the
 * first entry's login page wrapped in Success. If the data list is empty, first() throws instead
 * of returning a result.
 */
package jp.pelterio.photoprint2.data.repository

import app.state.ApiResult
import app.state.Success
import config.AppEnvironment
import jp.pelterio.photoprint2.data.api.cart.CartClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LoginPageRepositoryImpl(
    private val cartClient: CartClient,
    private val envVar: AppEnvironment,
    private val dispatcher: CoroutineDispatcher
): LoginPageRepository {
    override suspend fun getLoginPageUrl(callbackUri: String, state: String): ApiResult<String?> {
        return withContext(dispatcher) {
            val result = cartClient.getAuthService(
                envVar.getOrgId(),
                callbackUri,
                state
            ).toResult()
            Success(result.data.first().loginPage)
        }
    }
}
