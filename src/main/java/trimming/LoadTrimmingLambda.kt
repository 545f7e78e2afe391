/*
 * Loads the picture and its trimming for one picture id through the view model's temp picture use
 * case, then stores them in the UI state's pictureAndTrimming field.
 */
package trimming

import jp.pelterio.photoprint2.data.db.picture.PictureAndTrimming
import kotlinx.coroutines.flow.update
import app.trimming.PictureIdParam

private class LoadTrimmingLambda(
    private val viewModel: trimming.TrimmingViewModel,
    private val pictureId: String

) {
    suspend operator fun invoke() {
        // The unwrapped result is cast to PictureAndTrimming, so any other type throws
        // ClassCastException before the UI state is changed.
        val pictureAndTrimming = viewModel.tempPictureUseCase.execute(
            PictureIdParam(
                pictureId = pictureId
            )
        ).unwrap() as PictureAndTrimming

        viewModel._uiState.update {
            it.copy(
                pictureAndTrimming = pictureAndTrimming,
            )
        }
    }
}
