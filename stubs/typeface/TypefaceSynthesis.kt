// Stand-in for Compose ui-text's font synthesis (internal in the served library): a bold or italic typeface made
// from the loaded one when the font lacks the requested weight or style and synthesis allows it (bit 1 weight,
// bit 2 style).
package typeface

import android.graphics.Typeface
import composefonts.Font
import composefonts.FontWeight

object TypefaceSynthesis {
    @JvmStatic
    fun synthesize(synthesis: Int, typeface: Any?, font: Font, weight: FontWeight, style: Int): Any? {
        if (typeface !is Typeface) return typeface
        val bold = synthesis and 1 != 0 && weight.value >= 600 && font.weight.value < 600
        val italic = synthesis and 2 != 0 && style == 1 && font.style != 1
        if (!bold && !italic) return typeface
        // From API 28, Compose creates it with the requested weight itself, not just the bold
        // style.
        return Typeface.create(typeface, (if (bold) Typeface.BOLD else 0) or (if (italic) Typeface.ITALIC else 0))
    }
}
