/*
 * Coroutine body that maps uiState with FlowMapper selector 18, applies FlowTransform kind 4,
 * passes the flow to na.k_2.h and collects it with PaperSizeCollector kind 1, with no wrapper.
 */
package app.beldevio

import jp.pelterio.photoprint2.ui.beldevio.BeldeVioFragment
import app.confirmselect.FlowMapper
import app.pages.FlowTransform
import kotlinx.coroutines.CoroutineScope

class CollectPaperSizeFlow(val fragment: BeldeVioFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        na.k_2.h(FlowTransform(FlowMapper(fragment.viewModel.uiState, 18), 4))
            .collect(PaperSizeCollector(fragment, 1))
    }
}
