/*
 * Declares Retrofit suspend calls for shipping deadlines: one lists shippings by asp_id and tags,
 * the other fetches one by deadline_key.
 */
package jp.pelterio.photoprint2.data.api.shipping

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ShippingService {
  @GET("v1/deadline/shippings")
  suspend fun getShippingDeadlines(
    @Query("asp_id") aspId: Int,
    @Query("tags") tags: String
  ): Response<ShippingDeadlinesResponse>

  /**
   * Returning Response lets callers check the HTTP status. Retrofit leaves ordered_at out of the
   * query when it is null.
   */
  @GET("v1/deadline/shippings/{deadline_key}")
  suspend fun getShippingDeadline(
    @Path("deadline_key") deadlineKey: String,
    @Query("asp_id") aspId: Int,
    @Query("ordered_at") orderedAt: String?
  ): Response<ShippingDeadlineResponse>
}
