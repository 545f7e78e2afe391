package startup

import jp.pelterio.photoprint2.common.StartupInfo
import jp.pelterio.photoprint2.data.repository.StartupRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.AbstractSuspendUseCase

/** The startup info the splash fetched, as the repository keeps it. */
class GetStartupInfoUseCase(
    private val startupRepository: StartupRepository,
    dispatcher: CoroutineDispatcher,
) : AbstractSuspendUseCase<Unit, StartupInfo>(dispatcher) {

    override suspend fun execute(param: Unit): Any? = startupRepository.startupInfo
}
