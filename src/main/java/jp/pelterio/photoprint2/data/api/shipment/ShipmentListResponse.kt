/*
 * Models the shipment list API response that Moshi maps from JSON: nine fixed shipment items, each
 * bound to its own JSON key, plus a status, an error list and a search total. Nested data classes
 * hold the per-item fields, and only toString adds behavior, producing a one-line dump.
 */
package jp.pelterio.photoprint2.data.api.shipment

import com.squareup.moshi.Json
import jp.pelterio.photoprint2.data.api.ApiError

/**
 * 配送一覧 API のレスポンス全体
 * items は固定 9 キーを固定順で保持する。
 */
class ShipmentListResponse(
    val items: Items,
    val status: Status,
    val errors: List<ApiError>,
    val search: Search,
) {
    /**
     * items は API 仕様の固定キー順を保持する。
     */
    data class Items(
        @Json(name = "PHOTO_YUPACKET_AGX") val photoYupacketAgx: ShipmentItem,
        @Json(name = "PHOTO_YUPACKET") val photoYupacket: ShipmentItem,
        @Json(name = "PHOTO_YUPACKET_KUMAMOTO") val photoYupacketKumamoto: ShipmentItem,
        @Json(name = "PHOTO_MAIL_AGX") val photoMailAgx: ShipmentItem,
        @Json(name = "PHOTO_MAIL") val photoMail: ShipmentItem,
        @Json(name = "PHOTO_MAIL_KUMAMOTO") val photoMailKumamoto: ShipmentItem,
        @Json(name = "PHOTO_DELIVERY_AGX") val photoDeliveryAgx: ShipmentItem,
        @Json(name = "PHOTO_DELIVERY") val photoDelivery: ShipmentItem,
        @Json(name = "PHOTO_DELIVERY_KUMAMOTO") val photoDeliveryKumamoto: ShipmentItem,
    )

    data class ShipmentItem(
        @Json(name = "shipment_scheduled_message") val shipmentScheduledMessage: String?,
        @Json(name = "deadline_id") val deadlineId: String,
        @Json(name = "deadline_name") val deadlineName: String,
        val shipDate: String,
        val shipDay: String,
        val arrivalDate: String,
        val arrivalDateFast: String,
        val arrivalDay: String,
        val closingTime: String,
        val status: String,
    )

    data class Status(
        val code: String,
        val value: String,
    )

    data class Search(
        @Json(name = "total_count") val totalCount: Int,
    )

    /**
     * Starts the builder with room for 1024 chars; the nested data classes render through their
     * generated toString, and search is printed before status.
     */
    override fun toString(): String = buildString(1024) {
        append("ShipmentApiResponse(")
        append("items=").append(items)
        append(", search=").append(search)
        append(", status=").append(status)
        append(", errors=").append(errors)
        append(')')
    }
}
