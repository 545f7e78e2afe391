/*
 * Draws a rounded box of fixed height for a guide page, coloured and numbered by the page index.
 */
package app.permission.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The guide's picture for a page: a plain placeholder, one colour per page, with its number. */
@Composable
fun PageIllustration(page: Int, modifier: Modifier?) {
    val colors = listOf(Color(0xFFB3E5FC), Color(0xFFC8E6C9), Color(0xFFFFE0B2))
    // A null modifier falls back to a plain Modifier. The page is clamped to 0..2, so page 5 takes
    // the third colour and page -1 takes the first.
    Box(
        (modifier ?: Modifier).fillMaxWidth().height(160.dp).background(colors[page.coerceIn(0, 2)], RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.Center
    ) {
        // Shows the clamped index plus one: page 0 shows "1" and page 7 shows "3".
        Text((page.coerceIn(0, 2) + 1).toString(), fontSize = 48.sp, color = Color(0xFF333333))
    }
}
