/*
 * Shows a full-width modal dialog with a title, a message and a single button that calls
 * `onConfirm`.
 */
package app.core

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
internal fun ConfirmDialog(
    title: String,
    message: String,
    okButtonText: String,
    modifier: Modifier? = null,
    onConfirm: () -> Unit
) {
    // Back press and outside taps are both disabled, and the dismiss callback does nothing, so the
    // button is the only way to leave the dialog.
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        Column {
            Text(title)
            Text(message)
            Button(onConfirm) { Text(okButtonText) }
        }
    }
}
