/*
 * Reports whether the locally stored cart project has already been ordered, and clears the stored
 * project id when it has. checkOrderFlag reads the id from the print property repository, gets a
 * token through the token use case, then asks the cart repository for the project record. A true
 * result always comes with the id reset to 0, so later work starts without a project.
 */
package app.cart

import app.state.ApiResult
import dispatch.DefaultDispatcher
import jp.pelterio.photoprint2.common.exception.CartApiException
import jp.pelterio.photoprint2.data.api.cart.ProjectGetRecordResponse
import jp.pelterio.photoprint2.data.repository.CartRepository
import jp.pelterio.photoprint2.data.repository.PrintPropertyRepository
import logging.LoggerHolder
import usecase.AbstractSuspendUseCase
import app.state.getData

public class CheckProjectOrderUseCase(
    val cartRepository: CartRepository,
    val printPropertyRepository: PrintPropertyRepository,
    val getTokenUseCase: GetTokenUseCase,
    dispatcher: DefaultDispatcher,
) : AbstractSuspendUseCase<Unit, Boolean>(dispatcher, 0) {

    override suspend fun execute(params: Unit): ApiResult<Boolean> {
        return checkOrderFlag()
    }

    suspend fun checkOrderFlag(): ApiResult<Boolean> {
        val orderId = this.printPropertyRepository.getProjectId()
        LoggerHolder.logger.log()
        // An id of 0 or below means no project is stored, so no token or network call is made and
        // the answer is false.
        if (orderId <= 0) {
            return ApiResult.Success(false)
        }
        val token = this.getTokenUseCase.invoke(Unit).getData()
        try {
            // Only order_flg equal to 1 counts as ordered; the cast assumes the record's data is a
            // ProjectGetRecordResponse.Data.
            if ((this.cartRepository.getProjectRecord(token, orderId).data as ProjectGetRecordResponse.Data).order_flg != 1) {
                return ApiResult.Success(false)
            }
            LoggerHolder.logger.log()
            this.printPropertyRepository.setProjectId(0)
            return ApiResult.Success(true)
        } catch (err: CartApiException) {
            // A server error with this code also means the project can be released.
            if (err.errorCode != 500 || err.code != "1000000000") {
                throw err
            }
            this.printPropertyRepository.setProjectId(0)
            return ApiResult.Success(true)
        }
    }
}
