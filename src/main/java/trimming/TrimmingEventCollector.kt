/*
 * Pairs the status and the picture from each trimmingUiState value, so distinctUntilChanged passes
 * on only a changed pair. TrimmingEventHandler, built with type 0, then refreshes the page
 * indicator for the current picture.
 */
package trimming

import jp.pelterio.photoprint2.ui.trimming.TrimmingFragment
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlin.Pair as Counter
import trimming.TrimmingUiState as UiState

suspend fun TrimmingEventCollector(tf: TrimmingFragment) = coroutineScope {
    tf.viewModel.trimmingUiState.map { collector: UiState ->
        val (_, _, pictureAndTrimming, trimmingStatus) = collector

        Counter(trimmingStatus, pictureAndTrimming)
    }.distinctUntilChanged().collect(TrimmingEventHandler(tf, 0))
}
