/*
 * Builds the check-cutoff interruption event and passes it to the view model's face-cut event use
 * case.
 */
package app.confirmselect

import app.event.EventParam
import app.event.FaceCutEvent as CheckCutoffEventType

/**
 * チェックカットの割り込み通知
 */
suspend fun checkCutoff(viewModel: ConfirmSelectPhotoViewModel2) {
    val cutoffParam = EventParam(event = CheckCutoffEventType.CHECK_CUTOFF_INTERRUPTION)
    viewModel.addFaceCutEventUseCase.invoke(cutoffParam)
}
