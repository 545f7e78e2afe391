/*
 * Asks the next picture id use case which picture follows the given one, passing isForced, and
 * then selects that picture.
 */
package trimming

import logging.LoggerHolder
import app.trimming.PictureIdState as PictureIdResult
import app.trimming.PreviousPictureParam

internal class SaveTrimmedImageLambda(
    private val pictureId: String,
    private val viewModel: trimming.TrimmingViewModel,
    private val isForced: Boolean
) {
    suspend operator fun invoke() {
        LoggerHolder.logger.log()
        // A result that is not a PictureIdResult throws ClassCastException here, and nothing is
        // selected.
        val nextPictureId = viewModel.nextPictureIdUseCase(
            PreviousPictureParam(
                pictureId,
                isForced
            )
        ).unwrap() as PictureIdResult
        LoggerHolder.logger.log()
        viewModel.selectPicture(nextPictureId.pictureId)
    }
}
