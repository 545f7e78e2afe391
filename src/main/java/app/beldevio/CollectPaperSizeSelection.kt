/*
 * Coroutine body that maps the fragment view model's uiState with FlowMapper selector 20 and
 * collects the result of na.k_2.h with PaperSizeCollector kind 3 inside WrappingCollector kind 7.
 */
package app.beldevio

import jp.pelterio.photoprint2.ui.beldevio.BeldeVioFragment
import app.confirmselect.FlowMapper
import kotlinx.coroutines.CoroutineScope

class CollectPaperSizeSelection(val fragment: BeldeVioFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        na.k_2.h(FlowMapper(fragment.viewModel.uiState, 20))
            .collect(WrappingCollector(PaperSizeCollector(fragment, 3), 7))
    }
}
