/*
 * Builds the start-over dialog's data from two repositories when AbstractSuspendUseCase calls
 * execute; the unit parameter carries nothing.
 */
package app.beldevio

import jp.pelterio.photoprint2.data.repository.PictureRepository
import jp.pelterio.photoprint2.data.repository.PrintPropertyRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.AbstractSuspendUseCase

/**
 * The start-over dialog's data: the stored paper size and how many photos are selected.
 */
class GetRestartDialogViewDataUseCase(
    private val pictureRepository: PictureRepository,
    private val printPropertyRepository: PrintPropertyRepository,
    dispatcher: CoroutineDispatcher,
) : AbstractSuspendUseCase<Unit, RestartDialogData>(dispatcher) {

    /**
     * The count is the size of every row selectAll returns, turned into text: 5 rows give "5".
     */
    override suspend fun execute(param: Unit): RestartDialogData = RestartDialogData(
        printPropertyRepository.paperSizeId,
        pictureRepository.selectAll().size.toString(),
    )
}
