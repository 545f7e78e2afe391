/*
 * Loads the confirm screen's settings and merges them into the view model state. It may finish
 * selection a single time, then collects the selected pictures for the rest of the coroutine.
 */
package app.confirmselect

import app.confirmselect.ViewModelAction
import kotlinx.coroutines.flow.update

private suspend fun applyPictureSelectionSuspend(viewModel: ConfirmSelectPhotoViewModel2, isSelected: Boolean, pictureId: String?) {
    val info = viewModel.confirmSelectPhotoUseCase(Unit).data
    val showTutorial = viewModel.tutorialDialogV2UseCase(Unit).data
    // Both tutorial flags are true only when isSelected is true and the use cases report them.
    viewModel.mutableState.update {
        it.copy(
            isWhiteSpaces = info.isWhiteSpaces,
            isSetDate = info.isSetDate,
            isFirstConfirmSelectPhoto = isSelected && info.isFirstConfirmSelectPhoto,
            isShowTutorialDialogV2 = isSelected && showTutorial,
            paperSizeId = info.paperSizeId,
            pictureId = pictureId,
            paperSizeName = info.paperSizeName,
        )
    }
    // If a tutorial will be shown, nothing happens here. Otherwise, for paper size id "SQS",
    // selection finishes only the first time, because the class-level initialized flag is set
    // before finishSelection and is shared by all view model instances.
    if (isSelected && info.isFirstConfirmSelectPhoto || isSelected && showTutorial) {
        // do nothing
    } else if (viewModel.mutableState.value.paperSizeId == "SQS" && !ConfirmSelectPhotoViewModel2.initialized) {
        ConfirmSelectPhotoViewModel2.initialized = true
        viewModel.finishSelection()
    }
    // getOrThrow rethrows a failure, so a failed date update stops the load before the collection
    // below.
    if (info.isSetDate) {
        viewModel.updateSelectedLocalPictureTookDateUseCase(Unit).getOrThrow()
    }

    // collect suspends until the flow completes or the coroutine is cancelled, and each emission
    // goes to ViewModelAction case 4.
    viewModel.selectedPictureUseCase.flow(Unit)
        .collect(ViewModelAction(4, viewModel))
}

/** The load as the screen starts it. */
internal suspend fun applyPictureSelection(viewModel: ConfirmSelectPhotoViewModel2, isSelected: Boolean, pictureId: String?) =
    applyPictureSelectionSuspend(viewModel, isSelected, pictureId)
