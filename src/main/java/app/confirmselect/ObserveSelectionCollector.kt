/*
 * Maps the V2 fragment's state with FlowMapper 8 and drops repeated equal values. Values are then
 * collected by a FlowTransform with letterCode 17, which wraps ResultHandler type 0, so every
 * value passes through that transform before reaching the handler.
 */
package app.confirmselect

import app.gallery.FlowTransform
import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragmentV2
import kotlinx.coroutines.flow.distinctUntilChanged

class ObserveSelectionCollector(
    private val fragment: ConfirmSelectPhotoFragmentV2
) {
    suspend fun run(): Unit {
        val flow = FlowMapper(
            fragment.viewModel.state,
            8
        ).distinctUntilChanged()
        flow.collect(
            FlowTransform(
                collector = ResultHandler(
                    fragment = fragment,
                    handlerType = 0
                ),
                letterCode = 17
            )
        )
    }
}
