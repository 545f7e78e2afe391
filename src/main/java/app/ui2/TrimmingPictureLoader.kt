/*
 * Prepares a TrimmingImageView for one picture. It decodes the image only when the picture
 * changed, then builds the frame, outer and guide rectangles from the view size and paper
 * settings. Finally it switches to the main thread to show the bitmap and apply the saved trim.
 */
package app.ui2

import android.graphics.RectF
import android.util.Size
import app.core.DialogHelper
import app.log.Logger
import jp.pelterio.photoprint2.data.db.picture.PictureAndTrimming
import jp.pelterio.photoprint2.ui.common.TrimmingImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max

class TrimmingPictureLoader(private val trimming: PictureAndTrimming, private val view: TrimmingImageView) {

  suspend fun load() {
    val picture = trimming.picture
    // Decoding is skipped when paperSizeId already holds this picture's id, which is set at the
    // end of this block.
    if (view.paperSizeId.isEmpty() || view.paperSizeId != picture.pictureId) {

      view.scale = 1f
      val bitmap = view.imageFileUtil.run {
        view.originalSize = getSize(picture.uri, true)
        var bitmapWidth = view.originalSize.width
        var bitmapHeight = view.originalSize.height
        val max = max(bitmapWidth, bitmapHeight)
        // Caps the longer side at 3000 px, for example 4000x3000 becomes scale 0.75 and 3000x2250.
        if (3000 < max) {
          view.scale = 3000f / max
          bitmapWidth = (bitmapWidth * view.scale).toInt()
          bitmapHeight = (bitmapHeight * view.scale).toInt()
          Logger.debug()
        }
        view.imageSize = Size(bitmapWidth, bitmapHeight)
        // Puts the larger side first, so 2250x3000 becomes Size(3000, 2250).
        val portraitSize =
          if (bitmapWidth > bitmapHeight) Size(bitmapWidth, bitmapHeight) else Size(bitmapHeight, bitmapWidth)
        rgbaToRgb(readRotateResizeTrimming(trimming, portraitSize, ignoreTrimming = true))
      }
      withContext(Dispatchers.Main) { view.bitmap = bitmap }
      view.paperSizeId = picture.pictureId
    }
    Logger.debug()

    val density = view.context.resources.displayMetrics.density
    // Falls back to the screen size when the view has not been laid out yet and its width or
    // height is 0.
    val frameWidth = if (0 < view.width) view.width else view.screenWidthValue
    val frameHeight = if (0 < view.height) view.height else view.screenHeightValue
    val centerX = frameWidth / 2f
    val centerY = frameHeight / 2f


    // initial rotation
    var initRotate = 0
    if (!view.isSquare) {
      // Without a saved frameRotate, a taller-than-wide image starts at 90 degrees. Square frames
      // always start at 0.
      initRotate = trimming.trimming?.frameRotate ?: (if (view.imageSize.width < view.imageSize.height) 90 else 0)
    }

    // initialize frame rect
    val padding = (32 * density).toInt()
    // The padding is 32 dp. For example, a density of 2 and a width of 1080 give an edge of 1016
    // and, without a white edge, frameW = 996.
    val frameEdge = (frameWidth - padding).toFloat()
    val frameW = if (view.isWhiteEdge) frameEdge - view.whiteEdgeWidth * 2  else frameEdge - 20f
    val frameH = if (view.isSquare) frameW else frameW / view.paperRatio
    Logger.debug()
    view.frameRect = RectF(centerX - frameW / 2, centerY - frameH / 2, centerX + frameW / 2, centerY + frameH / 2)

    // initialize outer rect
    val outerW = if (view.isWhiteEdge) frameEdge - (view.whiteEdgeWidth * 2 - 10f) else frameEdge - 10f
    // The outer rect is always 10 px wider than the frame rect.
    val outerH = if (view.isSquare) outerW
      else if (view.isWhiteEdge) frameEdge / view.paperRatio - (view.whiteEdgeWidth * 2 - 10f)
      else outerW / view.paperRatio
    view.outerRect = RectF(centerX - outerW / 2, centerY - outerH / 2, centerX + outerW / 2, centerY + outerH / 2)

    // guide rect
    view.guideRect = if (view.isWhiteEdge) {
      // The guide rect exists only with a white edge and is inset by one whiteEdgeWidth in total.
      val guideW = (frameEdge - view.whiteEdgeWidth)
      val guideH = if (view.isSquare) guideW else frameEdge / view.paperRatio - view.whiteEdgeWidth
      RectF(centerX - guideW / 2, centerY - guideH / 2, centerX + guideW / 2, centerY + guideH / 2)
    } else null

    if (view.rotate != 0) {
      DialogHelper.rotateRect(view.frameRect)
      DialogHelper.rotateRect(view.outerRect)
      view.guideRect?.let { DialogHelper.rotateRect(it) }
    }

    // The overlay and grid come from the outer rect after any rotation, so they must follow it.
    view.overlayRects = TrimmingImageView.getOverlayRects(view.outerRect, frameWidth, frameHeight)
    view.gridPaths = TrimmingImageView.getGridPaths(view.outerRect)

    // Rotation is reapplied only when the view's current rotate differs from the starting one.
    if (view.rotate != initRotate) {
      view.applyRotation()
    }

    // Showing the bitmap and applying the trim touch the view, so this runs on the main thread.
    withContext(Dispatchers.Main) { applyFrame(trimming, view) }
  }

  /**
   * Shows the decoded picture at its saved trim (or fitted to the frame), keeps that trim as the one to
   * compare a commit with, and records it as the picture's first undo step.
   */
  private fun applyFrame(trimming: PictureAndTrimming, view: TrimmingImageView) {
    view.setImageBitmap(view.bitmap)
    view.applyTrimming(trimming.trimming)
    view.savedTrimRect = view.getTrimRect()
    view.scratchInt = view.rotate
    // The undo step is recorded only once per picture.
    if (!view.isRecorded) view.onTrimming()
  }
}
