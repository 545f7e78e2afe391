/*
 * Builds a LoadPrintSummaryState for the print summary from three sources: the picture list and
 * total quantity from PictureRepository, the first-sign-up flag from EventPropertyRepository, and
 * the paper size, white-edge and date-print settings from PrintPropertyRepository. execute
 * delegates to loadSummary, which always wraps the result in Success.
 */
package app.upload2

import androidx.lifecycle.asFlow
import app.state.ApiResult
import app.state.Success
import javax.inject.Inject
import jp.pelterio.photoprint2.data.repository.EventPropertyRepository
import jp.pelterio.photoprint2.data.repository.PictureRepository
import jp.pelterio.photoprint2.data.repository.PrintPropertyRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import app.upload2.LoadPrintSummaryState
import usecase.AbstractSuspendUseCase
import jp.pelterio.photoprint2.data.repository.isFirstSignUpComplete

class LoadPrintSummaryUseCase @Inject constructor(
    private val eventPropertyRepository: EventPropertyRepository,
    private val printPropertyRepository: PrintPropertyRepository,
    private val pictureRepository: PictureRepository,
    dispatcher: CoroutineDispatcher
) : AbstractSuspendUseCase<Unit, ApiResult<LoadPrintSummaryState>>(dispatcher) {

    override suspend fun execute(parameters: Unit): ApiResult<LoadPrintSummaryState> {
        return loadSummary()
    }

    private suspend fun loadSummary(): ApiResult<LoadPrintSummaryState> {
        // asFlow().first() turns each LiveData into a one-shot read: it suspends until the
        // LiveData holds a value, takes that first emission and stops collecting, so later changes
        // are not picked up by this state.
        val pictures = pictureRepository.getPictures().asFlow().first()
        val totalQuantity = pictureRepository.getTotalQuantity().asFlow().first()
        return Success(
            LoadPrintSummaryState(
                isCompleteFirstSignup = eventPropertyRepository.isFirstSignUpComplete,
                paperId = printPropertyRepository.paperSizeId,
                isWhiteEdge = printPropertyRepository.isWhiteEdge,
                isDatePrint = printPropertyRepository.isDatePrint,
                customerTotalQuantity = totalQuantity,
                pictures = pictures
            )
        )
    }
}
