/*
 * Implements ShipmentClient by calling ShipmentService inside safeApiCall on the injected
 * dispatcher, then passing that outcome through unWrapResponse from BaseApiClient, and both
 * methods take this same two-step path.
 */
package jp.pelterio.photoprint2.data.api.shipment

import com.squareup.moshi.Moshi
import jp.pelterio.photoprint2.data.api.ApiResult
import jp.pelterio.photoprint2.data.api.BaseApiClient
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Moshi is handed only to BaseApiClient and is not kept as a field here.
 */
class ShipmentClientImpl(
    private val shipmentService: ShipmentService,
    private val dispatcher: CoroutineDispatcher,
    moshi: Moshi
) : BaseApiClient(moshi), ShipmentClient {

    override suspend fun getShipment(apsId: Int, deadlineName: String): ApiResult<ShipmentApiResponse> = unWrapResponse(
        safeApiCall(dispatcher) {
            shipmentService.getShipment(apsId, deadlineName)
        }
    )

    override suspend fun getShipmentList(aspId: Int, deadlineName: String): ApiResult<ShipmentListResponse> = unWrapResponse(
        safeApiCall(dispatcher) {
            shipmentService.getShipmentList(aspId, deadlineName)
        }
    )

}
