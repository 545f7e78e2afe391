/*
 * Implements ShippingClient by forwarding each call to ShippingService inside safeApiCall on the
 * injected dispatcher, then passing the result through unWrapResponse; both methods follow this
 * same path.
 */
package jp.pelterio.photoprint2.data.api.shipping

import app.state.ApiResult
import com.squareup.moshi.Moshi
import jp.pelterio.photoprint2.data.api.BaseApiClient
import kotlinx.coroutines.CoroutineDispatcher

class ShippingClientImpl(
    private val shippingService: ShippingService,
    private val dispatcher: CoroutineDispatcher,
    moshi: Moshi
) : BaseApiClient(moshi), ShippingClient {
    override suspend fun getShippingDeadline(
        deadlineKey: String,
        aspId: Int,
        orderedAt: String?
    ): ApiResult<ShippingDeadlineResponse> {
        return this.safeApiCall(dispatcher) {
            // The arguments go to the service unchanged, and orderedAt may be null here.
            shippingService.getShippingDeadline(deadlineKey, aspId, orderedAt)
        }.unWrapResponse()
    }

    override suspend fun getShippingDeadlines(
        aspId: Int,
        tags: String
    ): ApiResult<ShippingDeadlinesResponse> {
        return this.safeApiCall(dispatcher) {
            // tags is one String passed through unchanged.
            shippingService.getShippingDeadlines(aspId, tags)
        }.unWrapResponse()
    }
}
