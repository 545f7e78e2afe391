/*
 * Helpers shared by both confirm view models. They unwrap ApiResult so that an error throws,
 * delete pictures through DeletePictureDataUseCase, and wrap that deletion as suspend tasks. The
 * collector here copies PictureFlowUseCase results into either screen's state. A failed result
 * always surfaces as a thrown exception, left to whoever launched or collected the work.
 */
package app.confirmselect

import app.base.BaseViewModel
import app.picture.usecase.DeletePictureDataUseCase
import app.picture.usecase.PictureIdsParam
import app.state.ApiResult
import facecheck.SelectedPictures
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// The steps of the confirm view models under the names their routines call them.

/** A use case's value; an error result throws its error. */
fun <T> ApiResult<T>.value(): T = getOrThrow()

/** Passes an error result on as its exception; a success needs nothing more. */
fun ApiResult<*>.handle() {
    getOrThrow()
}

/** Deletes the pictures (rows, upload info, trimmings); an error throws. */
suspend fun DeletePictureDataUseCase.deleteAllPhotos(pictureIds: List<String>) =
    invoke(PictureIdsParam(pictureIds)).getOrThrow()

/** The removal of the pictures whose files are gone, as the missing-file check launches it. */
fun createMissingDeleteTask(viewModel: ConfirmSelectPhotoViewModel, pictureIds: List<String>): suspend () -> Unit =
    { viewModel.savePicturesUseCase.deleteAllPhotos(pictureIds) }

/**
 * Puts each result of PictureFlowUseCase (the selected pictures, their total quantity and
 * trimmings) into a confirm view model's state: kind 3 the list screen's, any other the Compose
 * screen's. An error result throws.
 */
class ViewModelAction(private val kind: Int, private val viewModel: BaseViewModel) : FlowCollector<ApiResult<SelectedPictures>> {
    override suspend fun emit(value: ApiResult<SelectedPictures>) {
        // Unwrapped before the branch, so an error throws out of emit and ends the collection
        // before either state changes.
        val result = value.getOrThrow()
        when (kind) {
            3 -> (viewModel as ConfirmSelectPhotoViewModel).mutableUiState.update {
                // initialized is set on every delivery, so it turns true with the first one.
                it.copy(pictures = result.pictures, totalQuantity = result.totalQuantity, totalPrice = result.totalPrice, pictureTrimmings = result.trimmings, initialized = true)
            }
            else -> {
                val confirmViewModel = viewModel as ConfirmSelectPhotoViewModel2
                // Ratios are measured before the new list is published, so the screen finds them
                // ready. If a file is missing, loadPictureSizes returns early without publishing,
                // and the list below is still updated.
                confirmViewModel.loadPictureSizes(result.pictures)
                confirmViewModel.mutableState.update {
                    it.copy(pictures = result.pictures, totalQuantity = result.totalQuantity, totalPrice = result.totalPrice, pictureTrimmings = result.trimmings, initialized = true)
                }
            }
        }
    }
}

/** The removal of pictures from the Compose screen: the delete dialog's OK (ConfirmDialogClickListener 1). */
class ProcessListCoroutine(
    private val viewModel: ConfirmSelectPhotoViewModel2,
    private val pictureIds: List<String>,
) : suspend () -> Unit {
    /**
     * An error result throws out of invoke to whoever launched it.
     */
    override suspend fun invoke() = viewModel.deletePictureUseCase.deleteAllPhotos(pictureIds)
}

/** The removal of the pictures whose files are gone, as the Compose screen's missing-file check launches it. */
class RemovePictureCoroutineV2(
    private val viewModel: ConfirmSelectPhotoViewModel2,
    private val removePictureIds: List<String>,
) : suspend () -> Unit {
    /**
     * The same deletion as ProcessListCoroutine, run for the missing-file check.
     */
    override suspend fun invoke() = viewModel.deletePictureUseCase.deleteAllPhotos(removePictureIds)
}
