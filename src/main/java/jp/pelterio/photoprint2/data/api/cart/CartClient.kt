package jp.pelterio.photoprint2.data.api.cart

import app.state.ApiResult

interface CartClient {
    suspend fun getInitApi(aspId: Int): ApiResult
    suspend fun getUserGet(token: String): ApiResult
    suspend fun getAuthService(aspId: Int, callbackUri: String, state: String): ApiResult
    suspend fun getAuthState(token: String): ApiResult
    suspend fun postAuthRefresh(refreshToken: String, token: String): ApiResult
    suspend fun getProjectRecord(token: String, projectId: Int): ApiResult
    /**
     * The order number is a Long here, while CartService takes it as a String for both path and
     * query.
     */
    suspend fun getPaymentFinished(orderNumber: Long, token: String): ApiResult
    suspend fun postProjectCreate(token: String): ApiResult
    /**
     * projectJson is a plain String here; CartService sends it as a multipart RequestBody part.
     */
    suspend fun postProjectUpdate(token: String, projectId: Int, projectJson: String): ApiResult
    suspend fun getAuthLogout(token: String): ApiResult
}
