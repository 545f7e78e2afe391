/*
 * Renders every state the trimming view model emits, suspending while collection runs.
 */
package trimming

import jp.pelterio.photoprint2.ui.trimming.TrimmingFragment

suspend fun TrimmingFlowCollector(trimmingFragment: TrimmingFragment) {
    trimmingFragment.viewModel.uiState
        .collect { state ->
            trimmingFragment.render(state)
        }
}
