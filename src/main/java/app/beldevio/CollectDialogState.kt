/*
 * Coroutine body that takes the dialog view model's state flow, maps it through FlowMapper with
 * selector 15, passes it to na.k_2.h and collects it with a1_2 bound to the dialog.
 */
package app.beldevio

import B0.a1_2
import app.confirmselect.FlowMapper
import kotlinx.coroutines.CoroutineScope

class CollectDialogState(val dialog: ImageUpdater) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = dialog.viewModelLazy.value.state
        na.k_2.h(FlowMapper(state, 15))
            .collect(a1_2(5, dialog))
    }
}
