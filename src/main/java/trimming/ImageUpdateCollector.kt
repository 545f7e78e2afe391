/*
 * Turns each value of the view model's uiState into a TrimmingButtonState and hands it to
 * ImageUpdater built with type 0. transformLatest emits one state per value, and
 * distinctUntilChanged keeps ImageUpdater from receiving the same state twice in a row.
 */
package trimming

import jp.pelterio.photoprint2.ui.trimming.TrimmingFragment
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

/**
 * 画面要素の更新
 */
suspend fun ImageUpdateCollector(
    tf: TrimmingFragment,
    binding: TrimmingBinding,
) = coroutineScope {
    tf.viewModel.uiState.transformLatest { collector: UiState ->
        val (showTutorial, _, pictureAndTrimming) = collector

        // With no picture, the fields fall back to an empty id, paper size 0 and false, so every
        // null-picture state compares equal.
        emit(
            TrimmingButtonState(
                pictureId = pictureAndTrimming?.picture?.pictureId ?: "",
                paperSizeId = pictureAndTrimming?.picture?.paperSizeId ?: 0,
                showTutorial = showTutorial,
                isNotInstall = pictureAndTrimming?.picture?.isNotInstallPicture() ?: false,
            ),
        )
    }.distinctUntilChanged().collect(ImageUpdater(binding, 0))
}
