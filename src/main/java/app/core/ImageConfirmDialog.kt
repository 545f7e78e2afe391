/*
 * Shows a full-width modal dialog with a title, an image with location content, a message and one
 * confirm button. Back press and outside taps are both disabled, so `onConfirm` is the only way to
 * leave the dialog. All of the image-related parameters are passed straight through to
 * `ImageWithLocation`.
 */
package app.core

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
internal fun ImageConfirmDialog(
    title: String,
    message: String,
    uri: Uri,
    okButtonText: String,
    modifier: Modifier? = null,
    onConfirm: () -> Unit,
    requestLocationPermission: Boolean,
    imageAspectRatio: Float,
    previewUri: Uri?,
    imageHeight: Float?,
    imageLeftFilledSpace: Float?
) {
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // The title, image, message and button are stacked with 8dp gaps between them.
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title)
            // Arguments are passed by position, so their order must match the parameter order of
            // `ImageWithLocation`.
            ImageWithLocation(
                uri,
                previewUri,
                requestLocationPermission,
                imageAspectRatio,
                imageHeight,
                imageLeftFilledSpace
            )
            Text(message)
            Button(onConfirm) { Text(okButtonText) }
        }
    }
}
