/*
 * Suspending action that only delegates to the view model's refresh.
 */
package app.beldevio

class RefreshAction(
    private val viewModel: PaperSizeViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.refresh()
    }
}
