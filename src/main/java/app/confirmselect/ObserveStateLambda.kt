/*
 * Collects the view model's uiState3 for the fragment, handing each value to a
 * FragmentStateHandler wrapped in FlowTransform.
 */
package app.confirmselect

import app.gallery.FlowTransform
import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragment

internal suspend fun observeState(receiver: ConfirmSelectPhotoFragment) {
	val flow = receiver.viewModel.uiState3
	flow.collect(FlowTransform(FragmentStateHandler(receiver, 1), 8))
}
