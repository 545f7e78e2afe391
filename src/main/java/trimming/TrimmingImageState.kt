/*
 * Holds the trimming screen's print parameters as an immutable value with a default for every
 * field, and exposes some fields again under the view's names. For example, paperSizeId "SQS"
 * makes isRectangular false, while the default empty id makes it true.
 */
package trimming

import jp.pelterio.photoprint2.common.StartupInfo

/**
 * What the trimming screen shows for the chosen paper size (PrintParamsUseCase builds it): the paper size,
 * the smallest trim in pixels, the white edge and the pixel counts that rate the trim's quality. The image
 * view reads it under its own names (isRectangular, isWhiteEdge, minWidth, minHeight); CropViewBinder reads
 * confirmEnabled and resetEnabled.
 */
data class TrimmingImageState(
    val isPrint4Up: Boolean = false,
    val isPrint4UpEnabled: Boolean = false,
    val paperSizeId: String = "",
    val imageWidthError: Int = 0,
    val imageHeightError: Int = 0,
    val whiteEdge: Boolean = false,
    val imageSize: StartupInfo.ImageSize? = null,
    @JvmField val confirmEnabled: Boolean = true,
    @JvmField val resetEnabled: Boolean = true,
) {
    /** Every paper but the square one (SQS) has a rectangular frame. */
    val isRectangular: Boolean get() = paperSizeId != "SQS"
    /**
     * These getters return the stored fields unchanged; minWidth and minHeight are the
     * imageWidthError and imageHeightError values.
     */
    val isWhiteEdge: Boolean get() = whiteEdge
    val minWidth: Int get() = imageWidthError
    val minHeight: Int get() = imageHeightError
}
