/*
 * Fetches the user's point balance through CartClient.getUserGet and returns it as a string,
 * running the call on the injected dispatcher. When the response reports success, the result is
 * the customer point value of the first data entry. A missing point account, or one with a
 * non-empty error code, yields a CartApiException with status 401. A response that reports failure
 * becomes a CartApiException with the first error code and the response status. Client errors pass
 * through unchanged.
 */
package jp.pelterio.photoprint2.data.repository

import app.state.ApiResult
import app.state.ErrorState
import app.state.Success
import com.squareup.moshi.Moshi
import jp.pelterio.photoprint2.common.exception.CartApiException
import jp.pelterio.photoprint2.data.api.cart.CartClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import log.AppLog
import jp.pelterio.photoprint2.data.api.isSucceed

class PointRepositoryImpl(
    private val cartClient: CartClient,
    private val dispatcher: CoroutineDispatcher,
    moshi: Moshi
) : PointRepository {

    init {
        AppLog.log("$cartClient")
        AppLog.log("$moshi")
    }

    // ポイント情報を取得
    override suspend fun getPoint(
        token: String
    ): ApiResult<String> {

        return withContext(dispatcher) {
            when (val result = cartClient.getUserGet(token)) {
                is Success -> {
                    if (result.value.isSucceed) {
                        // first() throws NoSuchElementException when data is empty; that exception
                        // is not wrapped here and leaves getPoint.
                        val pointAccount = result.value.data.first().pointAccount
                        if (pointAccount == null) {
                            ErrorState(CartApiException(status = 401))
                        } else if (pointAccount.errorCode.isNotEmpty()) {
                            ErrorState(CartApiException(status = 401))
                        } else {
                            val customer: String =
                                result.value.data.first().customer.point.toString()
                            Success(customer)
                        }
                    } else {
                        try {
                            val errorCode =
                                if (result.value.errors.isNotEmpty()) result.value.errors[0].code else ""
                            throw CartApiException(
                                message = "response=${result.value}",
                                code = errorCode,
                                status = result.value.status
                            )
                        } catch (e: Exception) {
                            return@withContext ErrorState(e)
                        }
                    }
                }
                is ErrorState -> result
            }
        }
    }
}
