/*
 * Deletes the picture's trimming through the delete use case with the flag false, then selects
 * that picture and discards its face crop.
 */
package trimming

import app.trimming.DeletePictureParam

internal class LoadPictureLambda(
    private val viewModel: trimming.TrimmingViewModel,
    private val pictureId: String

) {
    suspend operator fun invoke() {
        viewModel.deleteTrimmingUseCase.execute(DeletePictureParam(pictureId = pictureId, false))
            .unwrap()
        viewModel.selectPicture(pictureId)
        viewModel.discardFaceCrop(pictureId)
    }
}
