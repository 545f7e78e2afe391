/*
 * Copies the loaded screen settings into the view model's state, refreshes the taken dates of
 * local pictures when date printing is on, then collects selected pictures into a ViewModelAction.
 */
package app.confirmselect

import app.confirmselect.ViewModelAction

internal suspend fun openWebViewDialog(receiver: ConfirmSelectPhotoViewModel) {
	val initialDialogState = receiver.getConfirmSelectPhotoUseCase.run(Unit).unwrap()
	val stateFlow = receiver.mutableUiState
	// compareAndSet retries when another writer changed the state in between, so their fields are
	// kept.
	while (true) {
		val prev = stateFlow.value
		val next = prev.copy(
			isDatePrintChecked = initialDialogState.isDatePrintChecked,
			isWhiteSpaceChecked = initialDialogState.isWhiteSpaceChecked,
			isShowTutorialDialog = initialDialogState.isShowTutorialDialog,
			paperSizeId = initialDialogState.paperSizeId,
		)
		if (stateFlow.compareAndSet(prev, next)) break
	}
	if (initialDialogState.isDatePrintChecked) {
		receiver.updateSelectedLocalPictureTookDateUseCase.run(Unit).unwrap()
	}
	receiver

		.getSelectedPictureUseCase.flow(Unit)
		.collect(ViewModelAction(3, receiver))
}
