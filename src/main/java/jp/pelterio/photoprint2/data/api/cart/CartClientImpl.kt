/*
 * Turns each CartService call into an ApiResult by running it inside BaseApiClient's safeApiCall
 * with the injected dispatcher and then passing the result through unWrapResponse. Most methods
 * forward their arguments unchanged. The project create and update calls also build a project name
 * from the current date and send a fixed version string. The class holds no mutable state, so its
 * calls can be made in any order.
 */
package jp.pelterio.photoprint2.data.api.cart

import app.state.ApiResult
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType
import android.annotation.SuppressLint
import com.squareup.moshi.Moshi
import java.text.SimpleDateFormat
import java.util.Date
import jp.pelterio.photoprint2.data.api.BaseApiClient
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatcher is passed to every safeApiCall, and moshi goes only to the BaseApiClient
 * constructor.
 */
class CartClientImpl(
    private val cartService: CartService,
    private val dispatcher: CoroutineDispatcher,
    moshi: Moshi
) : BaseApiClient(moshi), CartClient {

    override suspend fun getAuthLogout(token: String): ApiResult<AuthLogoutResponse> {
        return safeApiCall(dispatcher) {
            cartService.getAuthLogout(token)
        }.unWrapResponse()
    }

    override suspend fun getAuthService(aspId: Int, callbackUri: String, state: String): ApiResult<AuthServiceResponse> {
        return safeApiCall(dispatcher) {
            cartService.getAuthService(aspId, callbackUri, state)
        }.unWrapResponse()
    }

    override suspend fun getAuthState(token: String): ApiResult<AuthStateApiResponse> {
        return safeApiCall(dispatcher) {
            cartService.getAuthState(token)
        }.unWrapResponse()
    }

    override suspend fun getInitApi(aspId: Int): ApiResult<InitApiResponse> {
        return safeApiCall(dispatcher) {
            cartService.getInitApi(aspId)
        }.unWrapResponse()
    }

    override suspend fun getPaymentFinished(orderNumber: Long, token: String): ApiResult<GetOrderNumberResponse> {
        return safeApiCall(dispatcher) {
            // The one order number is turned into a string and sent twice, as two separate
            // arguments.
            cartService.getPaymentFinished(orderNumber.toString(), orderNumber.toString(), token)
        }.unWrapResponse()
    }

    override suspend fun getProjectRecord(token: String, projectId: Int): ApiResult<ProjectGetRecordResponse> {
        return safeApiCall(dispatcher) {
            // The service takes projectId before token, the reverse of this method's parameter
            // order.
            cartService.getProjectRecord(projectId, token)
        }.unWrapResponse()
    }

    override suspend fun getUserGet(token: String): ApiResult<UserGetResponse> {
        return safeApiCall(dispatcher) {
            cartService.getUserGet(token)
        }.unWrapResponse()
    }

    override suspend fun postAuthRefresh(refreshToken: String, token: String): ApiResult<AuthRefreshResponse> {
        return safeApiCall(dispatcher) {
            cartService.postAuthRefresh(refreshToken, token)
        }.unWrapResponse()
    }

    @SuppressLint("SimpleDateFormat")
    override suspend fun postProjectCreate(token: String): ApiResult<ProjectCreateResponse> {
        // Today's date in yyyy/MM/dd form replaces the single %s in PROJECT_NAME. A new
        // SimpleDateFormat is made on each call, using the default locale and time zone.
        val projectName =
            PROJECT_NAME.format(SimpleDateFormat("yyyy/MM/dd").format(Date()))
        return safeApiCall(dispatcher) {
            cartService.postProjectCreate(
                token,
                ORDER_INFO_TYPE_ID,
                10,
                projectName,
                VERSION
            )
        }.unWrapResponse()
    }

    @SuppressLint("SimpleDateFormat")
    override suspend fun postProjectUpdate(token: String, projectId: Int, projectJson: String):ApiResult<ProjectUpdateResponse> {
        // An unparsable media type falls back to null
        val mediaType: MediaType? = try {
            "application/json".toMediaType()
        } catch (e: IllegalArgumentException) {
            // With a null media type, toRequestBody builds a body that sends no Content-Type.
            null
        }
        // The JSON string is sent unchanged as the raw request body.
        val body: RequestBody = projectJson.toRequestBody(mediaType)
        // The name is rebuilt from today's date, so each update sends the date of that update.
        val projectName =
            PROJECT_NAME.format(SimpleDateFormat("yyyy/MM/dd").format(Date()))
        return safeApiCall(dispatcher) {
            cartService.postProjectUpdate(token, projectId, projectName, body, VERSION)
        }.unWrapResponse()
    }

    companion object {
        /**
         * The same version string is sent on both create and update.
         */
        private const val VERSION = "2.0.0"
        private const val ORDER_INFO_TYPE_ID = 1
        private const val PROJECT_NAME = "%s作成の写真" //プロジェクト名
    }
}
