/*
 * Applies a DrawStyle to the text paint each time the span is drawn. Fill only switches the paint
 * to fill, while Stroke switches it to stroke and copies width, miter, join and cap onto it.
 */
package app.ui.text

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import draw.DrawStyle
import draw.Fill
import draw.Stroke

class PaintStyleSpan(@JvmField val style: DrawStyle) : CharacterStyle(), UpdateAppearance {
  override fun updateDrawState(paint: TextPaint?) {
    // A null paint leaves nothing to update.
    paint ?: return
    when (style) {
      Fill -> {
        paint.style = Paint.Style.FILL
      }
      is Stroke -> {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = style.width
        paint.strokeMiter = style.miter
        // Join codes other than 0 to 2 fall back to MITER; for example, join 5 gives MITER.
        paint.strokeJoin = when (style.join) {
          0 -> Paint.Join.MITER
          1 -> Paint.Join.ROUND
          2 -> Paint.Join.BEVEL
          else -> Paint.Join.MITER
        }
        // Cap codes other than 0 to 2 fall back to BUTT.
        paint.strokeCap = when (style.cap) {
          0 -> Paint.Cap.BUTT
          1 -> Paint.Cap.ROUND
          2 -> Paint.Cap.SQUARE
          else -> Paint.Cap.BUTT
        }
        // Clears any path effect already set on the paint.
        paint.pathEffect = null
      }
      else -> throw NoWhenBranchMatchedException()
    }
  }
}
