package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** The shapes of the app's cards and buttons; a button pair splits the rounded corners. */
class AppShapes(
    val card: RoundedCornerShape = RoundedCornerShape(8.dp),
    val button: RoundedCornerShape = RoundedCornerShape(24.dp),
    val startButton: RoundedCornerShape = RoundedCornerShape(bottomStart = 8.dp),
    val endButton: RoundedCornerShape = RoundedCornerShape(bottomEnd = 8.dp),
)
