/*
 * Answers from stored state alone, with no network call. The result is the repository's
 * informationCheckState as it stands when execute runs.
 */
package app.news

import jp.pelterio.photoprint2.data.repository.StartupRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.AbstractSuspendUseCase

/**
 * Whether the information has been checked (the stored information check state).
 */
class InformationCheckStateUseCase(
    private val startupRepository: StartupRepository,
    dispatcher: CoroutineDispatcher,
) : AbstractSuspendUseCase<Unit, Boolean>(dispatcher) {

    override suspend fun execute(param: Unit): Boolean = startupRepository.informationCheckState
}
