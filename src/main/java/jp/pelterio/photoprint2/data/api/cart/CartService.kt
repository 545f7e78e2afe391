/*
 * Declares the Retrofit interface for the cart backend. Each suspending method maps to one
 * relative endpoint and sends its arguments as query, path or multipart parts. It returns the raw
 * Response, so callers can read the HTTP code alongside the body.
 */
package jp.pelterio.photoprint2.data.api.cart

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface CartService {

    @GET("init")
    suspend fun getInitApi(@Query("asp_id") asp_id: Int): Response<InitApiResponse>

    @GET("user/get")
    suspend fun getUserGet(@Query("token") token: String): Response<UserGetResponse>

    @GET("auth/id_service")
    suspend fun getAuthService(
        @Query("asp_id") aspId: Int,
        @Query("callback_uri") callbackUri: String,
        @Query("state") state: String): Response<AuthServiceResponse>

    @GET("auth/state")
    suspend fun getAuthState(@Query("token") token: String) : Response<AuthStateApiResponse>

    /**
     * This POST carries the refresh token and the session token in the query string, not in a
     * request body.
     */
    @POST("auth/id_refresh")
    suspend fun postAuthRefresh(@Query("refresh_token") refreshToken: String, @Query("token") token: String)
    : Response<AuthRefreshResponse>

    @GET("project/get_record/{project_id}")
    suspend fun getProjectRecord(
        @Path("project_id") projectId: Int,
        @Query("token") token: String) : Response<ProjectGetRecordResponse>

    /**
     * The order number fills both the path segment and a separate query parameter.
     */
    @GET("order/get/{order_number}")
    suspend fun getPaymentFinished(
        @Path("order_number") orderNumber: String,
        @Query("order_number") orderNumberQuery: String,
        @Query("token") token: String
    ) : Response<GetOrderNumberResponse>

    /**
     * Creates a project from query parameters only, with no request body.
     */
    @POST("project/create")
    suspend fun postProjectCreate(
        @Query("token") token: String,
        @Query("order_info_type_id") orderInfoTypeId: Int,
        @Query("tool_kind_id") toolKindId: Int,
        @Query("project_title") projectTitle: String,
        @Query("version") version: String
    ): Response<ProjectCreateResponse>

    /**
     * Multipart POST that sends the project JSON as the project_json part body, while the token,
     * id, title and version stay in the query string.
     */
    @Multipart
    @POST("project/update")
    suspend fun postProjectUpdate(
        @Query("token") token: String,
        @Query("project_id") projectId: Int,
        @Query("project_title") projectTitle: String,
        @Part("project_json") projectJson: RequestBody,
        @Query("version") version: String
    ) : Response<ProjectUpdateResponse>

    @GET("auth/logout")
    suspend fun getAuthLogout(
        @Query("token") token: String
    ): Response<AuthLogoutResponse>

}
