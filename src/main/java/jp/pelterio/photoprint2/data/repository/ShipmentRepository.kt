/*
 * Hides how shipment schedules are fetched: one call returns a single formatted date and deadline,
 * the other the grouped bulk result.
 */
package jp.pelterio.photoprint2.data.repository

import jp.pelterio.photoprint2.data.repository.entity.GetShipmentGeneralInfo
import jp.pelterio.photoprint2.data.repository.entity.GetShipmentInfo

/**
 * 出荷予定日取得
 */
interface ShipmentRepository {
    suspend fun getShipment(apsId: Int, deadlineName: String): GetShipmentInfo
    suspend fun getShipmentList(aspId: Int, deadlineName: String): GetShipmentGeneralInfo
}
