/*
 * Marks the number-pick state uninitialized, updates the quantity for the given digest, then marks
 * it initialized again. If the update call throws, the second loop never runs and initialized
 * stays false.
 */
package app.confirmselect

import app.picture.usecase.QuantityParam

internal suspend fun setPaperSize(receiver: NumberPickViewModel, digest: String, quantity: Int) {
	val stateFlow = receiver.uiState2
	while (true) {
		val prev = stateFlow.value
		val next = prev.copy(initialized = false)
		if (stateFlow.compareAndSet(prev, next)) break
	}
	receiver.updatePictureQuantityUseCase.run(QuantityParam(digest, quantity)).unwrap()
	while (true) {
		val prev = stateFlow.value
		val next = prev.copy(initialized = true)
		if (stateFlow.compareAndSet(prev, next)) break
	}
}
