/*
 * Unwraps FaceCacheParam and writes its isShow flag to the repository. It returns Unit, so callers
 * learn only whether the write threw.
 */
package facecheck

import jp.pelterio.photoprint2.data.repository.InformationPropertyRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.AbstractSuspendUseCase

/** Stores whether the confirm screen's guide (tutorial V2) is shown again. Held as SaveTutorialDialogV2UseCase. */
class InformationCheckUseCase(
    val informationPropertyRepository: InformationPropertyRepository,
    dispatcher: CoroutineDispatcher
) : AbstractSuspendUseCase<FaceCacheParam, Unit>(dispatcher, 0) {

    override suspend fun buildSettings(param: FaceCacheParam) {
        informationPropertyRepository.setIsShowTutorialDialogV2(param.isShow)
    }
}
