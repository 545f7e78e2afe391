/*
 * Maps the V2 fragment's view-model state with FlowMapper 9, wraps the result in WrappedFlow 2,
 * and drops consecutive equal values. Each change goes to ResultHandler type 1. run returns only
 * when the flow completes or the coroutine is cancelled.
 */
package app.confirmselect

import app.flow.WrappedFlow
import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragmentV2
import kotlinx.coroutines.flow.distinctUntilChanged

class ObserveFlowCollector(
    private val fragment: ConfirmSelectPhotoFragmentV2
) {
    suspend fun run(): Unit {
        val flow = WrappedFlow(
            2,
            FlowMapper(
                fragment.viewModel.state,
                9
            )
        ).distinctUntilChanged()
        flow.collect(
            collector = ResultHandler(
                fragment = fragment,
                handlerType = 1
            )
        )
    }
}
