/*
 * Shows a one-time tutorial dialog whose visibility and checkbox live in remembered state. The
 * button hides the dialog and passes the checkbox's value to onClose, after which this composable
 * emits nothing.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.theme.AppShapes
import app.theme.LocalAppColors
import jp.pelterio.photoprint2.R

/**
 * The photo selection's tutorial: how to pick photos, in a dialog that closes on its button. The
 * button reports whether "don't show again" is checked.
 */
@Composable
fun SelectPhotoScreen(modifier: Modifier?, onClose: (Boolean) -> Unit) {
    // Both flags are remembered at this call site, so they reset if this composable leaves the
    // composition and comes back.
    var shown by remember { mutableStateOf(true) }
    var dontShowAgain by remember { mutableStateOf(false) }
    if (!shown) return
    // The dismiss request is ignored, so back presses and outside taps leave the dialog open; only
    // the button closes it.
    Dialog(onDismissRequest = {}) {
        // A null modifier falls back to the empty Modifier.
        Surface(modifier ?: Modifier, shape = AppShapes().card, color = LocalAppColors.current.background) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(stringResource(R.string.select_photo_tutorial_title), color = LocalAppColors.current.text, fontSize = 16.sp)
                Text(stringResource(R.string.select_photo_tutorial_body), color = LocalAppColors.current.text, fontSize = 14.sp)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Toggling changes only local state; nothing is reported until the button is
                    // pressed.
                    Checkbox(dontShowAgain, { dontShowAgain = it })
                    Text(stringResource(R.string.select_photo_tutorial_dont_show), color = LocalAppColors.current.text, fontSize = 12.sp)
                }
                // shown is cleared before onClose runs, so the dialog goes away on the next
                // recomposition whatever onClose does.
                Button(
                    onClick = {
                        shown = false
                        onClose(dontShowAgain)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = AppShapes().button,
                    colors = ButtonDefaults.buttonColors(containerColor = LocalAppColors.current.accent),
                ) {
                    Text(stringResource(R.string.select_photo_tutorial_ok))
                }
            }
        }
    }
}
