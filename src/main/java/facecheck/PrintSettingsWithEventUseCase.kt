/*
 * Writes four flags from one ConfirmSelectParam into three preference repositories: the white-edge
 * and date-print settings go to the print repository, the first-confirm flag to the event
 * repository and the tutorial-dialog flag to the information repository.
 */
package facecheck

import jp.pelterio.photoprint2.data.repository.EventPropertyRepository
import jp.pelterio.photoprint2.data.repository.InformationPropertyRepository
import jp.pelterio.photoprint2.data.repository.PrintPropertyRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.AbstractSuspendUseCase

/**
 * Saves the confirm screen's print options and first-time flags (white border, date print, first
 * display, tutorial) to the preferences. The confirm view models hold it as
 * UpdateConfirmSelectPhotoUseCase.
 */
class PrintSettingsWithEventUseCase(
    val printPropertyRepository: PrintPropertyRepository,
    val eventPropertyRepository: EventPropertyRepository,
    val informationPropertyRepository: InformationPropertyRepository,
    dispatcher: CoroutineDispatcher
) : AbstractSuspendUseCase<ConfirmSelectParam, Unit>(dispatcher, 0) {

    /**
     * Each flag is copied exactly as given, with no comparison against what is stored, so the last
     * call wins. The setters run in this order, so a throw from one skips every setter after it.
     */
    override suspend fun buildSettings(param: ConfirmSelectParam) {
        printPropertyRepository.setIsWhiteEdge(param.isWhiteSpaceChecked)
        printPropertyRepository.setIsDatePrint(param.isDatePrintChecked)
        eventPropertyRepository.setIsFirstConfirmSelectPhoto(param.isFirstConfirmSelectPhoto)
        informationPropertyRepository.setIsShowTutorialDialog(param.isShowTutorialDialog)
    }
}
