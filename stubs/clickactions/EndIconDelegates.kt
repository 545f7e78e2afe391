// Stand-ins for Material's text-field end-icon delegates (com.google.android.material.textfield keeps them
// package-private): ClickAction's kinds 0-2 are their click listeners, which R8 merged into it. Each holds its
// field and what the text field does after the click.
package clickactions

import android.widget.EditText

/** The clear-text icon: clears its field, then tells the text field. */
class SearchBox(@JvmField val input: EditText?, private val cleared: () -> Unit) {
    fun onCleared() = cleared()
}

/** A custom end icon whose click refreshes what it shows. */
class Refreshable(private val action: () -> Unit) {
    fun refresh() = action()
}

/** The password-visibility icon: shows or hides its field's text, then tells the text field. */
class PasswordToggle(@JvmField val textView: EditText?, private val toggled: () -> Unit) {
    fun onToggled() = toggled()
}
