/*
 * Carries a shipment notice reply that Moshi fills, with deadlineId read from the deadline_id key.
 */
package jp.pelterio.photoprint2.data.api.shipment

import com.squareup.moshi.Json
import jp.pelterio.photoprint2.data.api.ApiError

/**
 * 発送案内 APIレスポンスDTO
 */
class ShipmentApiResponse(
    @Json(name = "deadline_id") val deadlineId: String,
    val shipDate: String,
    val shipDay: String,
    val arrivalDate: String,
    val arrivalDay: String,
    val closingTime: String,
    val status: Status,
    val errors: List<ApiError>
) {
    /**
     * Written by hand because the outer class is not a data class, and it labels the id as
     * deadline_id.
     */
    override fun toString(): String =
        "ShipmentApiResponse(deadline_id=$deadlineId, shipDate=$shipDate, shipDay=$shipDay, arrivalDate=$arrivalDate, arrivalDay=$arrivalDay, closingTime=$closingTime, status=$status, errors=$errors)"

    /**
     * Equality and hashing come from both fields.
     */
    data class Status(
        val code: String,
        val value: String
    )
}
