/*
 * Reads the saved print options, the paper size id and the tutorial-dialog flag from the two
 * repositories and returns them as one DialogStartInfo, always wrapped as a success.
 */
package facecheck

import app.state.ApiResult
import app.state.ApiResult.Success
import jp.pelterio.photoprint2.data.repository.InformationPropertyRepository
import jp.pelterio.photoprint2.data.repository.PrintPropertyRepository
import facecheck.DialogStartInfo
import kotlinx.coroutines.CoroutineDispatcher
import usecase.AbstractSuspendUseCase

class PrintSettingsUseCase(
    val printPropertyRepository: PrintPropertyRepository,
    val informationPropertyRepository: InformationPropertyRepository,
    dispatcher: CoroutineDispatcher
) : AbstractSuspendUseCase<Unit, DialogStartInfo>(dispatcher, 0) {

    override suspend fun buildSettings(parameters: Unit): ApiResult<DialogStartInfo> {
        val isDatePrint = printPropertyRepository.getIsDatePrint()
        val isWhiteEdge = printPropertyRepository.getIsWhiteEdge()
        val isFaceCutFilter = printPropertyRepository.getIsFaceCutFilter()
        val paperSizeId = printPropertyRepository.paperSizeId
        val isShowTutorial = informationPropertyRepository.getIsShowTutorialDialog()
        // The arguments are positional, so their order must match the DialogStartInfo constructor:
        // date print, white edge, face-cut filter, paper size, then tutorial.
        return Success(
            DialogStartInfo(
                isDatePrint,
                isWhiteEdge,
                isFaceCutFilter,
                paperSizeId,
                isShowTutorial
            )
        )
    }
}
