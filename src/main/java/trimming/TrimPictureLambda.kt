/*
 * Saves a crop of one picture through the save-and-trim use case, then selects the picture again
 * and discards its face crop. The crop is given by a rect, a rotation and the original image size.
 * trimmingStatus is AspectLandscape while the save runs, AspectPortrait after it succeeds and
 * AspectSquare when the image file is broken. The broken-file exception is rethrown to the caller.
 * A TrimmingException goes to handleTrimmingError only when it has a cause.
 */
package trimming

import android.graphics.Rect
import android.util.Size
import jp.pelterio.photoprint2.common.exception.RecoverImageFileBrokenException
import jp.pelterio.photoprint2.common.exception.TrimmingException
import kotlinx.coroutines.flow.update
import app.trimming.TrimmingParam

internal class TrimPictureLambda(
    private val viewModel: trimming.TrimmingViewModel,
    private val pictureId: String,
    private val trimmingRect: Rect,
    private val rotation: Int,
    private val imageSize: Size

) {
    suspend operator fun invoke() {
        try {
            // This is set before the save, so observers see the status while it runs.
            viewModel._uiState.update {
                it.copy(
                    trimmingStatus = CropRatio.AspectLandscape
                )
            }
            viewModel.saveAndTrimmingUseCase(
                TrimmingParam(
                    pictureId = pictureId,
                    trimRect = trimmingRect,
                    frameRotate = rotation,
                    orgSize = imageSize
                )
            ).unwrap()
            viewModel._uiState.update {
                it.copy(
                    trimmingStatus = CropRatio.AspectPortrait
                )
            }
            // Reached only when the save returns without throwing.
            viewModel.selectPicture(pictureId)
            viewModel.discardFaceCrop(pictureId)
        } catch (ex: RecoverImageFileBrokenException) {
            viewModel._uiState.update {
                it.copy(
                    trimmingStatus = CropRatio.AspectSquare
                )
            }
            throw ex
        } catch (ex: TrimmingException) {
            val cause = ex.cause
            // With no cause, nothing more happens and trimmingStatus stays AspectLandscape.
            if (cause != null) {
                viewModel.handleTrimmingError(pictureId, cause)
            }
        }
    }
}
