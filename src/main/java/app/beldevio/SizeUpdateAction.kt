/*
 * Saves the chosen paper size through the set-property use case and unwraps the result. After that
 * it records the size id as the screen's selected paper size. The Int fields are passed to the
 * request in their declared order.
 */
package app.beldevio

import app.papersize.SetPaperSizeRequest
import kotlinx.coroutines.flow.update

class SizeUpdateAction(
        private val viewModel: PaperSizeViewModel,
        private val value: String,
        private val width: Int,
        private val height: Int,
        private val margin: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        val result = viewModel.setPaperSizePropertyUseCase.run(
                SetPaperSizeRequest(value, width, height, margin)
        )
        result.unwrap()

        viewModel.mutableState.update { it.copy(paperSize = value) }
    }
}
