package app.confirmselect

/**
 * Stores the inverse of showTutorial as isShowTutorialDialog, so passing true hides the dialog,
 * then refreshes the screen state.
 */
internal suspend fun setTutorialDialog(receiver: ConfirmSelectPhotoViewModel, showTutorial: Boolean) {
	val stateFlow = receiver.mutableUiState
	while (true) {
		val prev = stateFlow.value
		val next = prev.copy(isShowTutorialDialog = !showTutorial)
		if (stateFlow.compareAndSet(prev, next)) break
	}
	receiver.updateConfirmSelectPhotoState()
}
