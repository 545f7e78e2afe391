/*
 * Runs the picture-cleanup use case as a suspend action that the view model can launch, and
 * unwraps its result.
 */
package app.beldevio

class ClearSelectionAction(
    private val viewModel: PaperSizeViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        val result = viewModel.deleteIrrelevantPictureUseCase.run(Unit)
        result.unwrap()
    }
}
