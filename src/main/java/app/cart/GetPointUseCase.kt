/*
 * Fetches the user's point value as a string: it first gets a token through GetTokenUseCase, then
 * passes it to pointRepository.
 */
package app.cart

import app.state.ApiResult
import usecase.AbstractSuspendUseCase
import jp.pelterio.photoprint2.data.repository.PointRepository
import dispatcher.DefaultDispatcher

class GetPointUseCase(
    private val pointRepository: PointRepository,
    private val getTokenUseCase: GetTokenUseCase,
    dispatcher: DefaultDispatcher,
) : AbstractSuspendUseCase<Unit, String>(dispatcher) {

    override suspend fun execute(param: Unit): ApiResult<String> = fetchPoint()

    suspend fun fetchPoint(): ApiResult<String> {
        // The token is unwrapped before the point request, since getPoint takes it as input.
        val token = getTokenUseCase.invoke(Unit).unwrap()
        return ApiResult.Success(pointRepository.getPoint(token).unwrap())
    }
}
