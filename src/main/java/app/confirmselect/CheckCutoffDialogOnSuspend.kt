/*
 * Records the OK event of the face-cutoff dialog through the view model's event use case, wrapped
 * as a suspend function object that the dialog can launch.
 */
package app.confirmselect

import app.event.FaceCutEvent
import app.event.EventParam as FaceCutEventParams

private suspend fun checkCutoffDialogOnSuspend(viewModel: ConfirmSelectPhotoViewModel2) {
    viewModel.addFaceCutEventUseCase(FaceCutEventParams(FaceCutEvent.CHECK_CUTOFF_DIALOG_ON))
}

/** The event as the face-check dialog's OK launches it. */
class CheckCutoffDialogOnSuspend(private val viewModel: ConfirmSelectPhotoViewModel2) : suspend () -> Unit {
    override suspend fun invoke() = checkCutoffDialogOnSuspend(viewModel)
}
