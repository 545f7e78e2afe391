/*
 * Records the CHECK_CUTOFF_BUTTON analytics event by passing it, wrapped in an EventParam, to the
 * view model's addFaceCutEventUseCase when run.
 */
package app.confirmselect

import app.event.FaceCutEvent as AnalyticsEvent
import app.event.EventParam

class CheckCutoffContinuation(
    private val viewModel: ConfirmSelectPhotoViewModel2
) {
    suspend fun run(): Unit {
        viewModel.addFaceCutEventUseCase.execute(
            EventParam(
                event = AnalyticsEvent.CHECK_CUTOFF_BUTTON
            )
        )
    }
}
