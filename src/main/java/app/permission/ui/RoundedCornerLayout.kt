/*
 * Draws its children as a FrameLayout would, but clips them to a shape whose two top corners are
 * rounded by 8dp and whose bottom corners stay square.
 */
package app.permission.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.widget.FrameLayout

class RoundedCornerLayout(ctx: Context) : FrameLayout(ctx) {
    private val clipPath_RoundedCornerLayout = Path()
    private val cornerRadius = 8 * ctx.resources.displayMetrics.density
    override fun dispatchDraw(canvas: Canvas) {
        val save = canvas.save()
        try {
            clipPath_RoundedCornerLayout.reset()
            val rect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
            // The radii array holds x,y pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the first two corners are rounded.
            clipPath_RoundedCornerLayout.addRoundRect(rect, floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f), Path.Direction.CW)
            canvas.clipPath(clipPath_RoundedCornerLayout)
            super.dispatchDraw(canvas)
        } finally {
            // Restoring in finally removes the clip even if a child's draw throws.
            canvas.restoreToCount(save)
        }
    }
}
