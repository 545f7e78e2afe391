/*
 * Reads the four stored print properties back into one SetPaperSizeRequest, the same shape that
 * SetPaperSizePropertyUseCase writes.
 */
package app.papersize

import jp.pelterio.photoprint2.data.repository.PrintPropertyRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.AbstractSuspendUseCase

/**
 * Reads the stored paper size ("" while none has been picked).
 */
class GetPaperSizePropertyUseCase(
    private val printPropertyRepository: PrintPropertyRepository,
    dispatcher: CoroutineDispatcher,
) : AbstractSuspendUseCase<Any?, SetPaperSizeRequest>(dispatcher) {

    /**
     * Each call reads the repository afresh, so it returns whatever was saved last, field by
     * field.
     */
    override suspend fun execute(param: Any?): SetPaperSizeRequest = SetPaperSizeRequest(
        printPropertyRepository.paperSizeId,
        printPropertyRepository.lowestPrice,
        printPropertyRepository.imageWidthError,
        printPropertyRepository.imageHeightError,
    )
}
