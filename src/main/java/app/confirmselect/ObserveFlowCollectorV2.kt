/*
 * Maps the V2 fragment's view-model state with FlowMapper 10 and drops consecutive duplicates with
 * distinctUntilChanged. Each change goes to ResultHandler type 2 until collection ends.
 */
package app.confirmselect

import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragmentV2
import kotlinx.coroutines.flow.distinctUntilChanged

class ObserveFlowCollectorV2(
    private val fragment: ConfirmSelectPhotoFragmentV2
) {
    suspend fun run(): Unit {
        val flow = FlowMapper(
            fragment.viewModel.state,
            10
        ).distinctUntilChanged()
        flow.collect(
            collector = ResultHandler(
                fragment = fragment,
                handlerType = 2
            )
        )
    }
}
