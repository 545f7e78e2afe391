package trimming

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
    // Waits for the first state where rotateSizeLambda is set. Only that first value is applied,
    // and later changes are ignored.
    val imageState = tf.viewModel.uiState.map { collector: UiState ->
        val pictureAndTrimming = collector.pictureAndTrimming

        // With no picture or trimming, the defaults are 0 coordinates, ROTATE_0 and RIGHT.
        val rotateSizeDefine = collector.rotateSizeLambda?.invoke(
            RotateSizeDefine(
                pictureAndTrimming?.trimming?.leftX ?: 0,
                pictureAndTrimming?.trimming?.upperY ?: 0,
                pictureAndTrimming?.trimming?.rightX ?: 0,
                pictureAndTrimming?.trimming?.lowerY ?: 0,
                pictureAndTrimming?.trimming?.rotate ?: Rotation.ROTATE_0,
                pictureAndTrimming?.picture?.rotation ?: PictureRotation.RIGHT,
            ),
        )

        rotateSizeDefine?.let {
            TrimmingImageState(
                lowerY = it.lowerY,
                isRectangular = it.isRectangular,
                isWhiteEdge = it.isWhiteEdge,
                minWidth = it.minWidth,
                minHeight = it.minHeight,
                paperSizeId = it.paperSizeId,
                imageSize = it.imageSize,

                firstLeftX = it.leftX,
                firstUpperY = it.upperY,
                firstRightX = it.rightX,
                firstLowerY = it.lowerY,
                firstRotate = it.rotate,
            )
        }
    }.filterNotNull().first()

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
