package trimming

import databinding.TrimmingBinding
import jp.pelterio.photoprint2.ui.trimming.TrimmingFragment
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * トリミング設定の取得および適用
 */
suspend fun ImageStateCollector(
    tf: TrimmingFragment,
    binding: TrimmingBinding,
) = coroutineScope {
    // Waits for the first state where the paper size's settings (viewData) are set. Only that
    // first value is applied, and later changes are ignored.
    val imageState = tf.viewModel.trimmingUiState.map { it.viewData }.filterNotNull().first()

    binding.imageView.run {
        setIsSquare(!imageState.isRectangular)
        minWidth = imageState.minWidth
        minHeight = imageState.minHeight
        setListener(tf)

        setIsWhiteEdge(imageState.isWhiteEdge)
        setPaperSizeId(imageState.paperSizeId)
        setImageSize(imageState.imageSize)

        // The view handles its own touches.
        setOnTouchListener(this)
    }
}
