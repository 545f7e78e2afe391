/*
 * Declares suspend lookups for one shipping deadline by key and for several by tags, each wrapped
 * in ApiResult.
 */
package jp.pelterio.photoprint2.data.api.shipping

import app.state.ApiResult

interface ShippingClient {
    suspend fun getShippingDeadline(
        deadlineKey: String,
        aspId: Int,
        orderedAt: String?
    ): ApiResult<ShippingDeadlineResponse>

    suspend fun getShippingDeadlines(
        aspId: Int,
        tags: String
    ): ApiResult<ShippingDeadlinesResponse>
}
