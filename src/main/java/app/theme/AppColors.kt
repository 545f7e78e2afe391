/*
 * Holds ten constructor colours. Every alias property and function reads one of them, so changing
 * one constructor argument recolours every name built on it.
 */
package app.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The app's one colour set for its Compose screens. Its callers read it under several names (the
 * properties, the *Color() functions and, from Java, getLabelColor()); each name is a role.
 */
class AppColors(
    val accent: Color = Color(0xFF2BB3C0),
    val text: Color = Color(0xFF333333),
    val inactive: Color = Color(0xFFB0B0B0),
    val divider: Color = Color(0xFFDDDDDD),
    val background: Color = Color.White,
    val headerBackground: Color = Color(0xFFF2F2F2),
    val overlay: Color = Color(0x66000000),
    val overlayText: Color = Color.White,
    val uncheckedBackground: Color = Color(0x14000000),
    val shipmentBackground: Color = Color(0xFFFFF4E0),
) {
    /**
     * primary, selectedBorder, accent() and accentColor() all return accent, so overriding accent
     * recolours them together.
     */
    val primary get() = accent
    val selectedBorder get() = accent
    val iconTint get() = text
    val textPrimary get() = text
    val content get() = text
    val headerText get() = text
    /**
     * labelText reads overlayText, while labelColor below reads text.
     */
    val labelText get() = overlayText
    /**
     * Java sees this getter as getLabelColor(), and it returns text.
     */
    @get:JvmName("getLabelColor")
    val labelColor get() = text
    val outline get() = inactive
    val thumbnailBorder get() = divider
    val surface get() = background
    val menuBackground get() = background
    val thumbnailBackground get() = headerBackground
    val albumListBackground get() = headerBackground

    /**
     * These functions repeat the properties for callers that call rather than read. accent() can
     * sit beside the accent property because a function and a property may share a name.
     */
    fun accent() = accent
    fun accentColor() = accent
    fun textColor() = text
    fun dividerColor() = divider
    fun cardColor() = background
    fun boxColor() = headerBackground
}

/** The colours that AppTheme provides; a composable outside AppTheme gets the default set. */
@JvmField
val LocalAppColors = staticCompositionLocalOf { AppColors() }
