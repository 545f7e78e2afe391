/*
 * Copies paper, product and color-adjust choices from the param into PrintPropertyRepository and
 * always reports success.
 */
package app.cart

import app.state.ApiResult
import usecase.AbstractSuspendUseCase
import jp.pelterio.photoprint2.data.repository.PrintPropertyRepository
import dispatcher.DefaultDispatcher

class SetPrintPropertyUseCase(
    private val printPropertyRepository: PrintPropertyRepository,
    dispatcher: DefaultDispatcher,
) : AbstractSuspendUseCase<PrintPropertyParam, Unit>(dispatcher) {

    /**
     * Only these three fields are written; projectId and isDatePrint keep their stored values,
     * which buildProjectJson later reads.
     */
    override suspend fun execute(param: PrintPropertyParam): ApiResult<Unit> {
        printPropertyRepository.paperId = param.paperId
        printPropertyRepository.productId = param.productId
        printPropertyRepository.colorAdjustFlg = param.colorAdjustFlg
        return ApiResult.Success(Unit)
    }
}
