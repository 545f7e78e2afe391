/*
 * Builds six action objects bound to the hosting fragment and passes them, together with the view
 * model, to OrderScreen inside AppTheme. Each object pairs the fragment with a kind number.
 */
package jp.pelterio.photoprint2.ui.confirmselectphoto

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.confirmselect.ConfirmSelectPhotoCallback
import app.confirmselect.ConfirmSelectPhotoDialogAction
import app.confirmselect.ConfirmSelectPhotoViewModel2
import app.core.OrderScreen
import app.theme.AppTheme

/**
 * The Compose confirm screen in the app's theme: OrderScreen with the screen's actions (a row's
 * trim, the order step with its large-order warning, the paper help page, a message, the number
 * picker and the delete dialog). onConfirmClick is where the order step ends (the large-order
 * check of ConfirmSelectPhotoDialogAction 0 leads to it).
 */
@Composable
fun ConfirmSelectPhotoFragmentV2.ConfirmSelectPhotoScreen(
    viewModel: ConfirmSelectPhotoViewModel2,
    onConfirmClick: () -> Unit
) {
    val fragment = this
    // remember keyed on the fragment keeps the same objects across recompositions and builds new
    // ones only when the fragment changes, so OrderScreen is not handed new objects on every pass.
    val openPicture = remember(fragment) { ConfirmSelectPhotoCallback(fragment, 2) }
    // Objects of the same class differ only in their kind number, so that number is all that sets
    // them apart.
    val confirm = remember(fragment) { ConfirmSelectPhotoDialogAction(fragment, 0) }
    val paperHelp = remember(fragment) { ConfirmSelectPhotoDialogAction(fragment, 1) }
    val showMessage = remember(fragment) { ConfirmSelectPhotoCallback(fragment, 3) }
    val numberPicker = remember(fragment) { ConfirmSelectPhotoCallback(fragment, 4) }
    val delete = remember(fragment) { ConfirmSelectPhotoCallback(fragment, 5) }
    AppTheme(false) {
        // OrderScreen takes the six actions by position, so this argument order must match its
        // parameters.
        OrderScreen(viewModel, openPicture, confirm, paperHelp, showMessage, numberPicker, delete)
    }
}
