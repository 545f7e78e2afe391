/*
 * Turns Retrofit calls into ApiResult values. safeApiCall runs a call on a given dispatcher and
 * wraps thrown exceptions as ErrorState. unWrapResponse then takes the Success holding a Response
 * and yields either its body or an ErrorState. Error responses are sorted by body type, so upload,
 * cart and generic responses each get their own exception type carrying the HTTP status code.
 * Inside unWrapResponse, failures are thrown and caught once at the end, the one place they become
 * ErrorState.
 */
package jp.pelterio.photoprint2.data.api

import app.state.ApiResult
import app.state.ErrorState
import app.state.Success

import com.squareup.moshi.Moshi

import java.io.IOException
import java.net.SocketTimeoutException

import jp.pelterio.photoprint2.common.exception.ApiException
import jp.pelterio.photoprint2.common.exception.ApiTimeoutException
import jp.pelterio.photoprint2.common.exception.CartApiException
import jp.pelterio.photoprint2.common.exception.UploadApiException
import jp.pelterio.photoprint2.data.api.cart.BaseCartApiResponse
import jp.pelterio.photoprint2.data.api.upload.UploadApiResponse

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import logging.LoggerHolder

import org.json.JSONObject

import retrofit2.Response

abstract class BaseApiClient(
    val moshi: Moshi
) {
    /**
     * Runs apiCall on dispatcher and wraps its return value in Success. SocketTimeoutException is
     * itself an IOException, so any IOException, not only a timeout, comes back as ErrorState
     * wrapping ApiTimeoutException. Every other Exception is wrapped as it is, and Throwables that
     * are not Exceptions still propagate.
     */
    suspend fun <T : Any?> safeApiCall(
        dispatcher: CoroutineDispatcher,
        apiCall: suspend () -> T
    ): ApiResult<T> {
        return withContext(dispatcher) {
            try {
                Success(apiCall())
            } catch (e: Exception) {
                when (e) {
                    is SocketTimeoutException,
                    is IOException ->
                        ErrorState(
                            ApiTimeoutException(e)
                        )
                    else ->
                        ErrorState(e)
                }
            }
        }
    }

    /**
     * Extracts the body of a successful response, or turns an error response into an ErrorState.
     */
    @JvmName("unWrap")
    fun <T> ApiResult<Response<T>>.unWrapResponse(): ApiResult<T> = unWrapResponse(this)

    /** A result holding a Retrofit Response comes back holding its body. */
    @JvmName("unWrapBody")
    @Suppress("UNCHECKED_CAST")
    fun <T> unWrapResponse(apiResult: ApiResult<Response<T>>): ApiResult<T> = unWrapResponse(apiResult as ApiResult<T>)

    /**
     * Returns ErrorState input unchanged. For Success it yields the Response body as Success, or
     * an ErrorState whose exception holds the HTTP status code.
     */
    fun <T: Any?> unWrapResponse(apiResult: ApiResult<T>): ApiResult<T> {
        return try {
            when (apiResult) {
                is Success -> {
                    // The value is read as a Retrofit Response whatever T is. A value of another
                    // type fails this cast and reaches the outer catch as ErrorState.
                    val response = apiResult.value as Response<*>
                    val apiResponse = response.body()

                    // Retrofit leaves body null for non-2xx responses, so the error body is read
                    // instead.
                    if (apiResponse == null) {
                        val errorBodyString = try {
                            // Parsing through JSONObject keeps only text that is a JSON object. A
                            // missing error body, which fails the !!, or any other text gives the
                            // placeholder message.
                            response.errorBody()!!.string().let {
                                JSONObject(it).toString()
                            }
                        } catch (e: Exception) {
                            ("Failed to parse errorBody.")
                        }
                        // errorCode is the HTTP status, for example 404, and the message is the
                        // Response's toString followed by body=null.
                        ErrorState(
                            ApiException(
                                errorCode = response.raw().code,
                                message = "${apiResult.value}, body=null",
                                errorBodyString = errorBodyString
                            )
                        )
                    } else {
                        // The first matching branch wins, so a body type that matches several
                        // branches is handled as upload, then cart, then BaseApiResponse. Any
                        // other body type is returned as Success without checking the status.
                        when (apiResponse) {
                            is UploadApiResponse -> {
                                // Only a non-2xx raw status takes this path, and its error body is
                                // parsed with the UploadApiResponse adapter.
                                if (!response.raw().isSuccessful) {
                                    val adapter = moshi.adapter(
                                        UploadApiResponse::class.java
                                    )
                                    try {
                                        // string() consumes the error body, so it is read once
                                        // here. A missing body becomes an empty string, which
                                        // makes fromJson throw and lands in the generic catch
                                        // below.
                                        val errorBody = response.errorBody()?.string().orEmpty()
                                        val errorResponse = adapter.fromJson(errorBody)
                                        // The first parsed error's code becomes errorCode, so
                                        // errors [{code: "E100"}] gives "E100". An empty list or a
                                        // null parse result gives the fallback text instead.
                                        throw UploadApiException(
                                            message = errorResponse.toString(),
                                            errorCode = errorResponse?.errors?.firstOrNull()?.code
                                                ?: "error code is Empty. ",
                                            errorResponse = response.raw().code
                                        )
                                    } catch (e: UploadApiException) {
                                        // Rethrown so the generic catch below does not replace the
                                        // parsed error with the empty-body one. It then reaches
                                        // the outer catch.
                                        throw e
                                    } catch (e: Exception) {
                                        // Only the upload branch logs a missing or unreadable
                                        // error body.
                                        LoggerHolder.logger.logEmptyErrorBody()
                                        throw UploadApiException(
                                            message = "${apiResult.value} error body is Empty. ",
                                            errorCode = "error code is Empty. ",
                                            errorResponse = response.raw().code
                                        )
                                    }
                                } else {
                                    @Suppress("UNCHECKED_CAST")
                                    Success(apiResponse as T)
                                }
                            }
                            is BaseCartApiResponse -> {
                                // Same flow as the upload branch, with the BaseCartApiResponse
                                // adapter and CartApiException, but without logging.
                                if (!response.raw().isSuccessful) {
                                    val adapter = moshi.adapter(
                                        BaseCartApiResponse::class.java
                                    )
                                    try {
                                        val errorBody = response.errorBody()?.string().orEmpty()
                                        val errorResponse = adapter.fromJson(errorBody)
                                        throw CartApiException(
                                            message = errorResponse.toString(),
                                            errorCode = errorResponse?.errors?.firstOrNull()?.code
                                                ?: "error code is Empty. ",
                                            errorResponse = response.raw().code
                                        )
                                    } catch (e: CartApiException) {
                                        throw e
                                    } catch (e: Exception) {
                                        throw CartApiException(
                                            message = "${apiResult.value} error body is Empty. ",
                                            errorCode = "error code is Empty. ",
                                            errorResponse = response.raw().code
                                        )
                                    }
                                } else {
                                    @Suppress("UNCHECKED_CAST")
                                    Success(apiResponse as T)
                                }
                            }
                            is BaseApiResponse -> {
                                // Generic responses carry only the HTTP status and the parsed
                                // body's text, and no error code string is taken from them.
                                if (!response.raw().isSuccessful) {
                                    val adapter = moshi.adapter(
                                        BaseApiResponse::class.java
                                    )
                                    try {
                                        val errorBody = response.errorBody()?.string().orEmpty()
                                        val errorResponse = adapter.fromJson(errorBody)
                                        throw ApiException(
                                            errorCode = response.raw().code,
                                            message = errorResponse.toString()
                                        )
                                    } catch (e: ApiException) {
                                        throw e
                                    } catch (e: Exception) {
                                        throw ApiException(
                                            errorCode = response.raw().code,
                                            message = "${apiResult.value} error body is Empty. ",
                                        )
                                    }
                                } else {
                                    @Suppress("UNCHECKED_CAST")
                                    Success(apiResponse as T)
                                }
                            }
                            else -> {
                                @Suppress("UNCHECKED_CAST")
                                Success(apiResponse as T)
                            }
                        }
                    }
                }
                is ErrorState -> apiResult
            }
        } catch (e: Exception) {
            // Every exception raised above ends here as ErrorState, including the ones the
            // branches throw on purpose and a failed cast.
            ErrorState(e)
        }
    }
}
