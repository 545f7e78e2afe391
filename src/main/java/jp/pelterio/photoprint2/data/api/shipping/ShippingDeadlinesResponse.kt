/*
 * Describes the JSON shape of the shipping deadlines reply for Moshi: a data block listing
 * shippings, each with a deadline_key and estimated shipping and arrival details, alongside a list
 * of API errors. The @Json names map snake_case keys onto camelCase properties.
 */
package jp.pelterio.photoprint2.data.api.shipping

import com.squareup.moshi.Json
import jp.pelterio.photoprint2.data.api.ApiError

data class ShippingDeadlinesResponse(
  val data: Data,
  val errors: List<ApiError>
) {
  data class Data(
    val shippings: List<Shipping>
  )

  data class Shipping(
    @Json(name = "deadline_key")
    val deadlineKey: String,
    @Json(name = "estimated_shipping")
    val estimatedShipping: EstimatedShipping,
    @Json(name = "estimated_arrival")
    val estimatedArrival: EstimatedArrival
  )

  /**
   * Every field here and in EstimatedArrival is nullable, so a value may come back as null and
   * callers must handle that.
   */
  data class EstimatedShipping(
    val date: String?,
    @Json(name = "closing_time")
    val closingTime: String?,
    val message: String?,
    val days: Int?
  )

  data class EstimatedArrival(
    @Json(name = "earliest_date")
    val earliestDate: String?,
    @Json(name = "latest_date")
    val latestDate: String?,
    val days: Int?
  )
}
