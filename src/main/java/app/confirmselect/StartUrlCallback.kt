/*
 * When a start URL is reported, sets isWebViewShown and startUrl in a single UI-state update, so
 * observers never see one field change without the other.
 */
package app.confirmselect

import app.ui.StartUrlListener
import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragment
import kotlinx.coroutines.flow.update

class StartUrlCallback(
    private val fragment: ConfirmSelectPhotoFragment
) : StartUrlListener {
    override fun onStartUrl(url: String) {
        val viewModel = fragment.viewModel
        viewModel._uiState.update {
            it.copy(
                isWebViewShown = true,
                startUrl = url
            )
        }
    }
}
