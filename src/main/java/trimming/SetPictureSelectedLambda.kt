/*
 * Calls the delete trimming use case with the flag true. Unlike LoadPictureLambda, it selects
 * nothing afterwards.
 */
package trimming

import app.trimming.DeletePictureParam

internal class SetPictureSelectedLambda(
    private val viewModel: trimming.TrimmingViewModel,
    private val pictureId: String
) {
    suspend operator fun invoke() {
        viewModel.deleteTrimmingUseCase.execute(DeletePictureParam(pictureId = pictureId, true))
            .unwrap()
    }
}
