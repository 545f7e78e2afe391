/*
 * Loads data, reads the selected paper size and, if not logged in, loads a token. It then stores
 * the paper sizes and the selection in state and refreshes. Any failed use case throws and stops
 * the sequence.
 */
package app.beldevio

class UpdateSelectionState(
    private val viewModel: PaperSizeViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.loadData()
        val selectedPaperSizeId = viewModel.getSelectedPaperSizeUseCase(Unit).getOrThrow().id
        if (!viewModel.getIsLoginUseCase(Unit).getOrThrow()) {
            viewModel.loadTokenUseCase(Unit).getOrThrow()
        }
        // Retries until compareAndSet succeeds, so a concurrent update is never overwritten by a
        // stale copy.
        while (true) {
            val current = viewModel.mutableState.value
            val updated = current.copy(
                paperSizes = viewModel.paperSizeStore.paperSizes.toMutableList(),
                selectedPaperSizeId = selectedPaperSizeId
            )
            if (viewModel.mutableState.compareAndSet(current, updated)) break
        }
        viewModel.refresh()
        // Only a loadedState of 1 triggers loading the cart.
        if (viewModel.loadedState == 1) {
            viewModel.loadCart()
        }
    }
}
