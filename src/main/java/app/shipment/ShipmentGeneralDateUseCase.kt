/*
 * Asks the shipping repository for every shipping method's deadline for the photo product, scoped
 * to the environment's organisation id.
 */
package app.shipment

import app.environment.AppEnvironment
import jp.pelterio.photoprint2.data.repository.ShippingRepository
import jp.pelterio.photoprint2.data.repository.entity.GetShipmentGeneralInfo
import kotlinx.coroutines.CoroutineDispatcher
import usecase.AbstractSuspendUseCase

/**
 * The shipping dates of the photo prints for each shipping method (yupacket, mail, delivery).
 */
class ShipmentGeneralDateUseCase(
    private val envVar: AppEnvironment,
    private val shippingRepository: ShippingRepository,
    dispatcher: CoroutineDispatcher,
) : AbstractSuspendUseCase<Unit, GetShipmentGeneralInfo>(dispatcher) {

    /**
     * The product is fixed to "photo" and the org id is read on each call. The Unit parameter
     * carries nothing.
     */
    override suspend fun execute(param: Unit): GetShipmentGeneralInfo =
        shippingRepository.getDeadlineShippings(envVar.getOrgId(), "photo")
}
