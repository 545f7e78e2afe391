package app.beldevio

class ClearSelectionAction(
    private val viewModel: PaperSizeViewModel
) {
    /**
     * Deletes pictures that no longer exist, and the result is unwrapped rather than discarded.
     */
    suspend operator fun invoke() {
        val result = viewModel.deleteIrrelevantPictureUseCase.run(Unit)
        result.unwrap()
    }
}
