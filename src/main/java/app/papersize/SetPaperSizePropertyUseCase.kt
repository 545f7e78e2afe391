/*
 * Writes a picked paper size into the print property repository, so that
 * GetPaperSizePropertyUseCase can read it back.
 */
package app.papersize

import jp.pelterio.photoprint2.data.repository.PrintPropertyRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.AbstractSuspendUseCase

/**
 * Saves the picked paper size to the print settings (preferences).
 */
class SetPaperSizePropertyUseCase(
    private val printPropertyRepository: PrintPropertyRepository,
    dispatcher: CoroutineDispatcher,
) : AbstractSuspendUseCase<SetPaperSizeRequest, Unit>(dispatcher) {

    /**
     * Each field goes to its own repository property. The request itself is not kept, only its
     * four values.
     */
    override suspend fun execute(param: SetPaperSizeRequest) {
        printPropertyRepository.paperSizeId = param.paperSizeId
        printPropertyRepository.lowestPrice = param.lowestPrice
        printPropertyRepository.imageWidthError = param.imageWidthError
        printPropertyRepository.imageHeightError = param.imageHeightError
    }
}
