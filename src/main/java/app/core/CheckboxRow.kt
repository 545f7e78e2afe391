/*
 * Provides a clickable row that pairs a round, custom-drawn check mark with a text label, colored
 * from the app theme. Tapping anywhere on the row reports the negated `checked` value through
 * `onCheckedChanged`. The row keeps no state of its own, so the caller must store the new value
 * and pass it back in as `checked` for the display to change.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors
import jp.pelterio.photoprint2.R

@Composable
internal fun CheckboxRow(
    checked: Boolean,
    onCheckedChanged: (Boolean) -> Unit,
    text: String,
    modifier: Modifier
) {
    // The ripple is turned off (`indication = null`), and the click lambda is remembered with
    // `checked` as its key. When the state flips, the lambda is rebuilt, so a row shown checked
    // sends `false` and one shown unchecked sends `true`.
    Row(
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = remember(checked) { { onCheckedChanged(!checked) } }
        ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Custom round check box: filled when checked, outlined otherwise
        Box(
            modifier = Modifier.size(24.dp).then(
                if (checked) {
                    // The checked state is a solid accent-colored circle.
                    Modifier.background(LocalAppColors.current.accent, CircleShape)
                } else {
                    // The unchecked state is a surface-colored circle with a 1dp outline border.
                    Modifier.background(LocalAppColors.current.surface, CircleShape)
                        .border(1.dp, LocalAppColors.current.outline, CircleShape)
                }
            ),
            contentAlignment = Alignment.Center
        ) {
            // The white 12dp check icon sits centered in the 24dp circle and is drawn only while
            // checked.
            if (checked) {
                Icon(
                    painterResource(R.drawable.ic_check_mark),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = Color.White
                )
            }
        }
        Text(text, color = LocalAppColors.current.textPrimary, fontSize = 12.sp, lineHeight = 18.sp)
    }
}
