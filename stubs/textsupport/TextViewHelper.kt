// Stand-in for appcompat's text view helper (restricted in the served appcompat): the text view it helps.
package textsupport

import android.widget.TextView

class TextViewHelper(@JvmField val view: TextView)
