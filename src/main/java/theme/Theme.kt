/*
 * Re-exports app.theme's colours, shapes and theme function under several names. Every colour
 * getter returns the same app.theme.LocalAppColors, so providing one provides them all.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal

// The names under which the code of several screens reads the one theme of app.theme.

typealias AppColors = app.theme.AppColors
typealias AppShapes = app.theme.AppShapes
typealias ThemeShapes = app.theme.AppShapes

val LocalAppColors: ProvidableCompositionLocal<AppColors> get() = app.theme.LocalAppColors
val LocalThemeColors: ProvidableCompositionLocal<AppColors> get() = app.theme.LocalAppColors

object ThemeLocals {
    val colors: ProvidableCompositionLocal<AppColors> get() = app.theme.LocalAppColors
    val COLORS: ProvidableCompositionLocal<AppColors> get() = app.theme.LocalAppColors
}

object AppColorLocals {
    val LocalAppColors: ProvidableCompositionLocal<AppColors> get() = app.theme.LocalAppColors
}

object AppTheme {
    @JvmStatic
    @Composable
    fun content(darkTheme: Boolean, content: @Composable () -> Unit) = app.theme.AppTheme(darkTheme, content)
}
