/*
 * Writes one flag into StartupRepository. execute copies the event's checked value to
 * informationCheckState and returns Unit. The dispatcher is only passed on to
 * AbstractSuspendUseCase.
 */
package app.information

import information.InformationCheckEventArgs
import jp.pelterio.photoprint2.data.repository.StartupRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.AbstractSuspendUseCase

/**
 * Stores whether the user has seen the information page; the home screen reads it for its badge.
 */
class SetInformationCheckStateUseCase(
    private val startupRepository: StartupRepository,
    dispatcher: CoroutineDispatcher,
) : AbstractSuspendUseCase<InformationCheckEventArgs, Unit>(dispatcher) {

    override suspend fun execute(param: InformationCheckEventArgs): Any {
        // The new value replaces the old one, which is never read.
        startupRepository.informationCheckState = param.checked
        return Unit
    }
}
