/*
 * Reports whether payment for the stored order has finished, taking the order number from
 * orderNumberRepository and asking cartRepository with the caller's token; execute simply forwards
 * to isPaymentFinished.
 */
package app.cart

import app.state.ApiResult
import usecase.AbstractSuspendUseCase
import jp.pelterio.photoprint2.data.repository.CartRepository
import jp.pelterio.photoprint2.data.repository.OrderNumberRepository
import dispatcher.DefaultDispatcher

class CheckPaymentFinishedUseCase(
    private val cartRepository: CartRepository,
    private val orderNumberRepository: OrderNumberRepository,
    dispatcher: DefaultDispatcher,
) : AbstractSuspendUseCase<TokenParam, Boolean>(dispatcher) {

    override suspend fun execute(param: TokenParam): ApiResult<Boolean> = isPaymentFinished(param)

    suspend fun isPaymentFinished(param: TokenParam): ApiResult<Boolean> {
        val orderNumber = orderNumberRepository.orderNumber
        // An order number of zero or less yields Success(false) without calling cartRepository.
        if (orderNumber <= 0) return ApiResult.Success(false)

        return ApiResult.Success(cartRepository.getPaymentFinished(orderNumber, param.token).unwrap())
    }
}
