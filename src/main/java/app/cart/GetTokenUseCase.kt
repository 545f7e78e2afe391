/*
 * Supplies the current token by returning tokenRepository.getToken's result as is; the point,
 * logout and project upload use cases call it.
 */
package app.cart

import app.state.ApiResult
import usecase.AbstractSuspendUseCase
import jp.pelterio.photoprint2.data.repository.TokenRepository
import dispatcher.DefaultDispatcher

class GetTokenUseCase(
    private val tokenRepository: TokenRepository,
    dispatcher: DefaultDispatcher,
) : AbstractSuspendUseCase<Unit, String>(dispatcher) {

    override suspend fun execute(param: Unit): ApiResult<String> = tokenRepository.getToken()
}
