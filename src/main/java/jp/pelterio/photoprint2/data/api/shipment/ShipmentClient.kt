/*
 * Fetches one shipment notice or a list of them, each result wrapped in ApiResult.
 */
package jp.pelterio.photoprint2.data.api.shipment

import jp.pelterio.photoprint2.data.api.ApiResult

interface ShipmentClient {

    suspend fun getShipment(apsId: Int, deadlineName: String): ApiResult<ShipmentApiResponse>

    suspend fun getShipmentList(aspId: Int, deadlineName: String): ApiResult<ShipmentListResponse>

}
