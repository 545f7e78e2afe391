/*
 * Makes no request of its own; it reads the startup info the repository already holds, which
 * ErrorViewModel asks for only after CheckAppVersionUseCase has loaded it.
 */
package startup

import jp.pelterio.photoprint2.data.repository.StartupRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.AbstractSuspendUseCase

/** Whether the server asks the app to offer the store review (startup info's store_review). */
class GetStoreReviewUseCase(
    private val startupRepository: StartupRepository,
    dispatcher: CoroutineDispatcher,
) : AbstractSuspendUseCase<Unit, Boolean>(dispatcher) {

    override suspend fun execute(param: Unit): Any? = startupRepository.startupInfo.storeReview
}
