/*
 * Clears the first-sign-up flag by setting isFirstSignUpComplete to false in
 * EventPropertyRepository, and always returns Success; calling it again leaves the flag false.
 */
package app.upload2

import app.state.ApiResult
import app.state.Success
import javax.inject.Inject
import jp.pelterio.photoprint2.data.repository.EventPropertyRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.AbstractSuspendUseCase
import jp.pelterio.photoprint2.data.repository.isFirstSignUpComplete

class ResetSignUpFlagUseCase @Inject constructor(
    private val eventPropertyRepository: EventPropertyRepository,
    dispatcher: CoroutineDispatcher
) : AbstractSuspendUseCase<ImageUpdater, ApiResult<Unit>>(dispatcher) {

    override suspend fun execute(parameters: ImageUpdater): ApiResult<Unit> {
        eventPropertyRepository.isFirstSignUpComplete = false
        return Success(Unit)
    }
}
