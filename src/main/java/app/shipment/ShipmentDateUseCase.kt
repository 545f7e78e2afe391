/*
 * Asks the shipping repository for one shipping method's deadline, scoped to the app environment's
 * organisation id.
 */
package app.shipment

import app.environment.AppEnvironment
import jp.pelterio.photoprint2.data.repository.ShippingRepository
import jp.pelterio.photoprint2.data.repository.entity.GetShipmentInfo
import kotlinx.coroutines.CoroutineDispatcher
import usecase.AbstractSuspendUseCase

/**
 * The shipping date and closing time of one shipping method, named by its deadline key
 * (PHOTO_MAIL, PHOTO_DELIVERY, ...), for an order placed now.
 */
class ShipmentDateUseCase(
    private val envVar: AppEnvironment,
    private val shippingRepository: ShippingRepository,
    dispatcher: CoroutineDispatcher,
) : AbstractSuspendUseCase<String, GetShipmentInfo>(dispatcher) {

    /**
     * param is the deadline key. The org id is read from the environment on each call, and the
     * third argument is always null here.
     */
    override suspend fun execute(param: String): GetShipmentInfo =
        shippingRepository.getDeadlineShipping(param, envVar.getOrgId(), null)
}
