/*
 * Stores the order number carried by a ViewStateCollectorAction in OrderNumberRepository and sets
 * the print project id to 0, then always returns Success.
 */
package app.upload2

import app.state.ApiResult
import app.state.Success
import javax.inject.Inject
import jp.pelterio.photoprint2.data.repository.OrderNumberRepository
import jp.pelterio.photoprint2.data.repository.PrintPropertyRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.AbstractSuspendUseCase

class SetOrderNumberUseCase @Inject constructor(
    private val orderNumberRepository: OrderNumberRepository,
    private val printPropertyRepository: PrintPropertyRepository,
    dispatcher: CoroutineDispatcher
) : AbstractSuspendUseCase<ViewStateCollectorAction, ApiResult<Unit>>(dispatcher) {

    override suspend fun execute(parameters: ViewStateCollectorAction): ApiResult<Unit> {
        orderNumberRepository.orderNumber = parameters.orderNumber
        // Runs after the order number is stored, so any later read of projectId sees 0 alongside
        // the new order number.
        printPropertyRepository.projectId = 0
        return Success(Unit)
    }
}
