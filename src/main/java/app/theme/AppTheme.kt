/*
 * Wraps content in Material 3 with the accent as primary colour, and provides the app colour set
 * below it.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/** Wraps a screen in the app's Material theme and provides its colours to LocalAppColors. */
@Composable
fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    val colors = AppColors()
    // Only primary is set, so the rest of the scheme comes from Material's defaults. The app
    // colours are the same in both modes.
    val scheme = if (darkTheme) darkColorScheme(primary = colors.accent) else lightColorScheme(primary = colors.accent)
    MaterialTheme(colorScheme = scheme) {
        CompositionLocalProvider(LocalAppColors provides colors, content = content)
    }
}
