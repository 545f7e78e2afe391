/*
 * Holds one shipment date and closing time as raw strings, with no parsing.
 */
package jp.pelterio.photoprint2.data.repository.entity

data class GetShipmentInfo(
        val shipmentDate: String,
        val closingTime: String
)
