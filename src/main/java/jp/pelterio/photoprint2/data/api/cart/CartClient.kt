/*
 * Declares the cart backend operations as suspending calls that each return a typed reply wrapped
 * in ApiResult. Several take fewer arguments than the matching CartService methods. For example,
 * postProjectCreate takes only a token, while the service also needs a type id, tool kind, title
 * and version.
 */
package jp.pelterio.photoprint2.data.api.cart

import app.state.ApiResult

interface CartClient {
    suspend fun getInitApi(aspId: Int): ApiResult<InitApiResponse>
    suspend fun getUserGet(token: String): ApiResult<UserGetResponse>
    suspend fun getAuthService(aspId: Int, callbackUri: String, state: String): ApiResult<AuthServiceResponse>
    suspend fun getAuthState(token: String): ApiResult<AuthStateApiResponse>
    suspend fun postAuthRefresh(refreshToken: String, token: String): ApiResult<AuthRefreshResponse>
    suspend fun getProjectRecord(token: String, projectId: Int): ApiResult<ProjectGetRecordResponse>
    /**
     * The order number is a Long here, while CartService takes it as a String for both the path
     * and the query.
     */
    suspend fun getPaymentFinished(orderNumber: Long, token: String): ApiResult<GetOrderNumberResponse>
    suspend fun postProjectCreate(token: String): ApiResult<ProjectCreateResponse>
    suspend fun postProjectUpdate(token: String, projectId: Int, projectJson: String): ApiResult<ProjectUpdateResponse>
    suspend fun getAuthLogout(token: String): ApiResult<AuthLogoutResponse>
}
