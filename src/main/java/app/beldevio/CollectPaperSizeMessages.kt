/*
 * Coroutine body that maps the fragment view model's uiState with FlowMapper selector 24 and
 * collects the result of na.k_2.h with PaperSizeCollector kind 7 inside WrappingCollector kind 15.
 */
package app.beldevio

import jp.pelterio.photoprint2.ui.beldevio.BeldeVioFragment
import app.confirmselect.FlowMapper
import kotlinx.coroutines.CoroutineScope

class CollectPaperSizeMessages(val fragment: BeldeVioFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        na.k_2.h(FlowMapper(fragment.viewModel.uiState, 24))
            .collect(WrappingCollector(PaperSizeCollector(fragment, 7), 15))
    }
}
