/*
 * Most of these either change the single state flow through update, which applies each change
 * against the current value, or start a coroutine object with launchSafely. The launching ones
 * return before that work is done. The face-check steps raise evictCount so that results from an
 * earlier check run are dropped. The aliases at the top all hand out the one state flow that
 * ConfirmSelectPhotoViewModel2 holds.
 */
package app.confirmselect

import app.base.BaseUiState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

// The Compose confirm screen's steps on its view model, under the names the screen, its dialogs and
// the view model's routines use.

val ConfirmSelectPhotoViewModel2._uiState get() = mutableState
val ConfirmSelectPhotoViewModel2.mutableUiState get() = mutableState
val ConfirmSelectPhotoViewModel2.selectedSizes: StateFlow<ConfirmSelectPhotoUiState> get() = mutableState
val ConfirmSelectPhotoViewModel2.error get() = errorWithoutRepeats
val ConfirmSelectPhotoViewModel2.event: StateFlow<BaseUiState> get() = uiStateFlow
fun ConfirmSelectPhotoViewModel2.appContext() = appContext

/** The aspect ratio of what is printed of each picture: the trimmed image's when there is one. */
val ConfirmSelectPhotoViewModel2.trimmedRatios get() = pictureAspectRatios

/** The order button waits while the dates are read or the face check runs. */
val ConfirmSelectPhotoViewModel2.orderProgress
    get() = OrderProgress(!mutableState.value.isNowDateLoading && !mutableState.value.isFaceCheckInProgress)

/**
 * Each read of orderProgress builds a new snapshot from the current state and does not follow
 * later changes; a check in progress gives isDone false.
 */
class OrderProgress(val isDone: Boolean)

/**
 * Reads the print options and the guide's flag, then follows the selected pictures. showDialogs
 * (the screen's argument) lets the first-time dialogs show.
 */
fun ConfirmSelectPhotoViewModel2.loadPictures(pictureId: String, showDialogs: Boolean) = launchSafely {
    applyPictureSelection(this, showDialogs, pictureId)
}

/** Drops the pictures whose files are gone; the error that follows tells the screen. */
fun ConfirmSelectPhotoViewModel2.refreshPictures() = launchSafely { MissingPictureCheckCoroutine(this)() }

fun ConfirmSelectPhotoViewModel2.resetSelection() = resetState()

fun ConfirmSelectPhotoViewModel2.setIsDatePrintChecked(checked: Boolean) {
    // Returns before the change is applied; the work runs in the launched coroutine.
    launchSafely { SetEnabledContinuation(this, checked).run() }
}

fun ConfirmSelectPhotoViewModel2.setIsWhiteSpaceChecked(checked: Boolean) {
    // Like the date print setter, this only launches and returns.
    launchSafely { SetLoadingContinuation(this, checked).run() }
}

fun ConfirmSelectPhotoViewModel2.updatePictureQuantity(pictureId: String, quantity: Int) {
    launchSafely { SubmitPhotoContinuation(this, pictureId, quantity).run() }
}

/** Once every picture is gone, date print and white border are turned off. */
fun ConfirmSelectPhotoViewModel2.onAllPicturesChosen(allChosen: Boolean) {
    // With false nothing happens; the flags are never turned back on here.
    if (allChosen) {
        setIsDatePrintChecked(false)
        setIsWhiteSpaceChecked(false)
    }
}

/** The guide closed; dontShowAgain keeps it from showing next time. */
fun ConfirmSelectPhotoViewModel2.onGuideDialogClosed(dontShowAgain: Boolean) {
    launchSafely { ClearSelectionCoroutine(this, dontShowAgain)() }
}

fun ConfirmSelectPhotoViewModel2.setPanelExpanded(expanded: Boolean) {
    panelExpanded.value = expanded
}

/** The list has scrolled to the picture it was asked to show. */
fun ConfirmSelectPhotoViewModel2.startDecideTrimRect() = mutableState.update { it.copy(scrollToPictureId = "") }

/** "all" shows every picture, anything else only those whose faces may be cut. */
fun ConfirmSelectPhotoViewModel2.updateAllPapersTrimmingMethod(method: String) =
    mutableState.update { it.copy(faceCutFilterEnabled = method != "all") }

/** The face-check dialog's OK: the dialog closes and the check of every picture starts. */
fun ConfirmSelectPhotoViewModel2.revertSettlement() {
    // The dialog's OK handler is launched and the dialog flag is cleared before the new run
    // begins.
    launchSafely(CheckCutoffDialogOnSuspend(this))
    mutableState.update { it.copy(isShowFaceCutConfirmDialog = false) }
    // The number is raised before the check starts, so this run carries the newest one; for
    // example, 2 becomes 3, and a check begun under 2 sees that it is stale.
    val generation = evictCount.incrementAndGet()
    launchSafely { SelectionLoadCoroutine(this, generation)() }
}

/** The face-check dialog's cancel. */
fun ConfirmSelectPhotoViewModel2.cancelSettlement() {
    launchSafely(CheckCutoffDialogCancelSuspend(this))
    mutableState.update { it.copy(isShowFaceCutConfirmDialog = false) }
}

/** The settings panel's face check: the results so far are dropped and the check is offered again. */
fun ConfirmSelectPhotoViewModel2.confirmSettlement() {
    // Raising evictCount drops the late results of the previous run, and emptying the cache makes
    // the next run measure again. finishSelection then saves the flags and reopens the confirm
    // dialog, whose OK starts a new run.
    launchSafely { CheckCutoffContinuation(this).run() }
    evictCount.incrementAndGet()
    faceDetectionCache.cache.evictAll()
    mutableState.update {
        it.copy(faceCutPictureIds = emptySet(), faceCutFilterEnabled = false, isFaceCheckInProgress = false, faceCheckProgress = null)
    }
    finishSelection()
}

/** Stops the running check: its remaining results are dropped. */
fun ConfirmSelectPhotoViewModel2.cancelFaceCheck() {
    launchSafely { checkCutoff(this) }
    evictCount.incrementAndGet()
    // The face-cut IDs found so far stay; only the progress and the running flag are cleared.
    mutableState.update { it.copy(isFaceCheckInProgress = false, faceCheckProgress = null) }
}

fun ConfirmSelectPhotoViewModel2.setFaceCutCompletedDialogState(state: FaceCutCompletedDialogState) =
    mutableState.update { it.copy(faceCutCompletedDialogState = state) }
