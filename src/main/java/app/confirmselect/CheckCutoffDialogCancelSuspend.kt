package app.confirmselect

import app.event.FaceCutEvent
import app.usecase.FaceCutEventParams

/**
 * Records a CHECK_CUTOFF_DIALOG_CANCEL face-cut event and suspends until the use case returns.
 */
private suspend fun checkCutoffDialogCancelSuspend(viewModel: ConfirmSelectPhotoViewModel2) {
    viewModel.addFaceCutEventUseCase(FaceCutEventParams(FaceCutEvent.CHECK_CUTOFF_DIALOG_CANCEL))
}
