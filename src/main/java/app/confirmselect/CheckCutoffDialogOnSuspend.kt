package app.confirmselect

import app.event.FaceCutEvent
import app.usecase.FaceCutEventParams

/**
 * Records a CHECK_CUTOFF_DIALOG_ON face-cut event through the view model's use case.
 */
private suspend fun checkCutoffDialogOnSuspend(viewModel: ConfirmSelectPhotoViewModel2) {
    viewModel.addFaceCutEventUseCase(FaceCutEventParams(FaceCutEvent.CHECK_CUTOFF_DIALOG_ON))
}
