/*
 * Defines the two GET endpoints, single and bulk, that return the planned shipping date and the
 * email acceptance deadline for an ASP ID and deadline name. The two values are sent as the asp_id
 * and deadline_name query parameters, and both calls suspend and wrap the parsed body in
 * NetworkResponse.
 */
package jp.pelterio.photoprint2.data.api.shipment

import Aa.GET
import Aa.Query

import ya.NetworkResponse

internal interface ShipmentService {
    /**
     * 出荷予定日・メール受付締切時間を取得します
     * @param aspId アプリケーションのASP ID
     */
    @GET("common/v0/shipment/get.json")
    suspend fun getShipment(
        @Query("asp_id") aspId: Int,
        @Query("deadline_name") deadlineName: String
    ): NetworkResponse<ShipmentApiResponse>

    /**
     * 出荷予定日・メール受付締切時間を一括取得します
     * @param aspId アプリケーションのASP ID
     */
    @GET("common/v0/shipment/list.json")
    suspend fun getShipmentList(
        @Query("asp_id") aspId: Int,
        @Query("deadline_name") deadlineName: String
    ): NetworkResponse<ShipmentListResponse>
}
