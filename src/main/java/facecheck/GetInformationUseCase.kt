/*
 * Takes no input, hence Unit, and buildSettings returns the repository's stored flag unchanged.
 * The dispatcher is only handed on to AbstractSuspendUseCase.
 */
package facecheck

import jp.pelterio.photoprint2.data.repository.InformationPropertyRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.AbstractSuspendUseCase

/** Whether the confirm screen's guide (tutorial V2) is still to be shown. Held as TutorialDialogV2UseCase. */
class GetInformationUseCase(
    val informationPropertyRepository: InformationPropertyRepository,
    dispatcher: CoroutineDispatcher
) : AbstractSuspendUseCase<Unit, Boolean>(dispatcher, 0) {

    override suspend fun buildSettings(param: Unit): Boolean =
        informationPropertyRepository.getIsShowTutorialDialogV2()
}
