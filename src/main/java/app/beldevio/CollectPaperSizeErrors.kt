/*
 * Coroutine body that maps the fragment view model's uiState with FlowMapper selector 19 and
 * collects the result of na.k_2.h through a PaperSizeCollector of kind 2 inside two
 * WrappingCollector layers.
 */
package app.beldevio

import jp.pelterio.photoprint2.ui.beldevio.BeldeVioFragment
import app.confirmselect.FlowMapper
import kotlinx.coroutines.CoroutineScope

class CollectPaperSizeErrors(val fragment: BeldeVioFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = na.k_2.h(FlowMapper(fragment.viewModel.uiState, 19))
        val collector = PaperSizeCollector(fragment, 2)
        // The kind-4 wrapper is outermost, so it is the collector the flow is given directly, and
        // the kind-6 wrapper sits inside it around PaperSizeCollector.
        val wrapped = WrappingCollector(collector, 6)
        flow.collect(WrappingCollector(wrapped, 4))
    }
}
