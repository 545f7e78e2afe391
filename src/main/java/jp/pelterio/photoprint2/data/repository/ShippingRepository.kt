/*
 * A contract for looking up shipping deadline data, either in general for an aspId and tags, or
 * for one deadline key.
 */
package jp.pelterio.photoprint2.data.repository

import jp.pelterio.photoprint2.data.repository.entity.GetShipmentGeneralInfo
import jp.pelterio.photoprint2.data.repository.entity.GetShipmentInfo

interface ShippingRepository {
    suspend fun getDeadlineShippings(aspId: Int, tags: String): GetShipmentGeneralInfo

    suspend fun getDeadlineShipping(deadlineKey: String, aspId: Int, orderedAt: String?): GetShipmentInfo
}
