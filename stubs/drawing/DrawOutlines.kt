// Compose ui-graphics' drawOutline (served) under the name R8 gave its form with defaults.
package drawing

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope

object DrawOutlines {
    /**
     * Ignores style, so the outline is always filled.
     */
    @JvmStatic
    fun drawOutlineDefault(scope: DrawScope, outline: Outline, brush: Brush, alpha: Float, style: Any?, mask: Int) =
        scope.drawOutline(outline, brush, if (mask and 4 != 0) 1f else alpha)
}
