/*
 * Holds a picture id, its crop rectangle, frame rotation and original size.
 */
package app.trimming

import android.graphics.Rect
import android.util.Size

data class TrimmingParam(
  val pictureId: String,
  val trimRect: Rect,
  val frameRotate: Int,
  val orgSize: Size,
)
