/*
 * Groups shipping schedule data first by delivery method and then by print type, as nested
 * immutable data classes.
 */
package jp.pelterio.photoprint2.data.repository.entity

data class GetShipmentGeneralInfo(
        val photoYupacket: ShipmentTypeData,
        val photoMail: ShipmentTypeData,
        val photoDelivery: ShipmentTypeData,
) {
    /**
     * Every combination of delivery method and print type must be supplied, because none of the
     * fields has a default or allows null.
     */
    data class ShipmentTypeData(
            val newDigitalPrint: GetShipmentInfo,
            val shimaumaOriginal: GetShipmentInfo,
            val fujiColorPremiumPrint: GetShipmentInfo,
            val fujiColorKg: GetShipmentInfo
    )
}
