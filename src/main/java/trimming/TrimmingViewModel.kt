package trimming

import android.app.Application
import android.graphics.Rect
import android.util.Size
import app.base.BaseViewModel
import app.papersize.GetPaperSizePropertyUseCase
import app.trimming.DeletePictureUseCase
import app.trimming.GetAdjacentPictureUseCase
import app.trimming.GetTrimmingTutorialUseCase
import app.trimming.GetTrimmingUseCase
import app.trimming.HideTrimmingTutorialUseCase
import app.trimming.PictureIdParam
import app.trimming.PicturesFlowUseCase
import app.trimming.PrintParamsUseCase
import app.trimming.SaveAndTrimmingUseCase
import facecheck.FaceCheckParam
import facecheck.FaceCheckUseCase
import facecheck.FaceDetectionCache
import java.io.FileNotFoundException
import jp.pelterio.photoprint2.common.exception.PhotoAppException
import jp.pelterio.photoprint2.common.exception.PictureNotFoundException
import jp.pelterio.photoprint2.common.exception.TrimmingException
import jp.pelterio.photoprint2.common.exception.TrimmingOutOfMemoryException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.Dispatchers as IoDispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import logging.LoggerHolder
import trimming.TrimmingUiState as UiState

/**
 * Holds the trimming screen state. init loads the starting picture and the rotation lambda in two
 * independent coroutines.
 */
class TrimmingViewModel(
    application: Application,
    private val getTempPictureUseCase: GetTrimmingUseCase,
    private val getTrimmingViewDataUseCase: PrintParamsUseCase,
    private val getPicturePagingUseCase: PicturesFlowUseCase,
    private val getNextPictureIdUseCase: GetAdjacentPictureUseCase,
    private val getPaperSizePropertyUseCase: GetPaperSizePropertyUseCase,
    val saveAndTrimmingUseCase: SaveAndTrimmingUseCase,
    val deleteTrimmingUseCase: DeletePictureUseCase,
    private val saveTrimmingTutorialUseCase: HideTrimmingTutorialUseCase,
    getTrimmingTutorialUseCase: GetTrimmingTutorialUseCase,
    private val checkFaceCropUseCase: FaceCheckUseCase,
    val faceDetectionCache: FaceDetectionCache,
) : BaseViewModel(application) {

    val _uiState = MutableStateFlow(
        UiState(
            viewData = null,
            EditMode.ProcessState(isLoading = false),
            pictureAndTrimming = null,
            trimmingStatus = Event.DismissEvent,
            isClickedResetBtn = false,
            null,
            null,
            isShowTutorialDialog = false,
        ),
    )

    /** The screen's state (BaseViewModel.uiState is the base state). */
    val trimmingUiState = _uiState.asStateFlow()

    /** The same state under the base view model's name (the rotate button reads its minimumSize there). */
    override val uiState: StateFlow<UiState> get() = _uiState

    /** The state to go back to when a rotation fails the size check: the frame has not turned, so the state now. */
    fun lastValidState(): UiState = _uiState.value

    fun restoreState(state: UiState) {
        _uiState.value = state
    }

    /** Nothing reads a restored mark: a failed rotation leaves the state as it was. */
    fun setRestored(restored: Boolean) {}

    /** What the image view is asked to do (TrimmingFragment hands each value on). */
    val editState = MutableSharedFlow<trimming.UiState>(extraBufferCapacity = 8)

    /** The use cases under the names the view model's actions (the trimming package's *Lambda classes) read them by. */
    val trimmingViewDataUseCase get() = getTrimmingViewDataUseCase
    val tempPictureUseCase get() = getTempPictureUseCase
    val picturePagingUseCase get() = getPicturePagingUseCase
    val nextPictureIdUseCase get() = getNextPictureIdUseCase
    val paperSizePropertyUseCase get() = getPaperSizePropertyUseCase

    /** The edit mode under the name TrimmingClickListener assigns it by. */
    var mode: EditMode
        get() = _uiState.value.mode
        @JvmName("assignMode") set(value) = setMode(value)

    init {
        launchSafely {
            val isShow = getTrimmingTutorialUseCase(Unit).getOrThrow()
            _uiState.update { it.copy(isShowTutorialDialog = isShow) }
        }
        // The paper size's print settings; each change replaces viewData.
        launchSafely {
            getTrimmingViewDataUseCase.flow(Unit).collect { result ->
                _uiState.update { it.copy(viewData = result.getOrThrow()) }
            }
        }
        // The smallest trim that the frame may keep when it turns.
        launchSafely(UpdateRotateSizeLambda(this)::invoke)
    }

    suspend fun discardFaceCrop(pictureId: String) {
        // Pictures with no cached face result have nothing to discard.
        val cachedResult = faceDetectionCache.results[pictureId] ?: return
        // The cache entry is removed before the recheck, so it is gone even if the recheck fails.
        withContext(IoDispatchers.IO) {
            faceDetectionCache.results.remove(pictureId)
        }
        // Only results that were face-cropped are checked again.
        if (!cachedResult.isFaceCropped) {
            return
        }
        // A failure loading the picture is outside the try below, so it propagates to the caller.
        val pictureAndTrimming = getTempPictureUseCase(
            PictureIdParam(pictureId),
        ).getOrThrow()
        // Face-check failures are only logged, so selecting the picture still goes ahead.
        try {
            val result = checkFaceCropUseCase(FaceCheckParam(pictureAndTrimming.picture)).getOrThrow()
            if (!result.isFaceCropped) {
                faceDetectionCache.results.remove(pictureId)
            }
        } catch (e: Exception) {
            LoggerHolder.logger.error()
        }
    }

    /**
     * Maps a failure to a reported exception. FileNotFound and IllegalArgument also delete the
     * picture. Errors other than OutOfMemoryError match no branch and are not reported.
     */
    fun handleError(pictureId: String, t: Throwable) {
        when (t) {
            is OutOfMemoryError -> {
                handleError(TrimmingOutOfMemoryException(cause = t))
            }
            is FileNotFoundException -> {
                handleError(
                    PictureNotFoundException(cause = t, retryable = true),
                )
                launchSafely(SetPictureSelectedLambda(this, pictureId)::invoke)
            }
            is IllegalArgumentException -> {
                handleError(
                    TrimmingException(cause = t),
                )
                launchSafely(SetPictureSelectedLambda(this, pictureId)::invoke)
            }
            is PhotoAppException -> handleError(t)
            is Exception -> handleError(PhotoAppException(cause = t, retryable = true))
        }
    }

    fun getCurrentPictureId(): String {
        // Returns "" when no picture is loaded yet.
        return _uiState.value.pictureAndTrimming?.picture?.pictureId ?: ""
    }

    fun setProcessing(bool: Boolean) {
        // This writes isClickedResetBtn.
        _uiState.update { it.copy(isClickedResetBtn = bool) }
    }

    fun setMode(mode: EditMode) {
        _uiState.update { it.copy(mode = mode) }
    }

    fun selectPicture(pictureId: String) {
        launchSafely {
            // Stops here if the scope was cancelled before the work started.
            currentCoroutineContext().ensureActive()

            // Runs before the load, so the picture is read after any stale face result is dropped.
            discardFaceCrop(pictureId)
            val pictureAndTrimming = getTempPictureUseCase(
                PictureIdParam(pictureId),
            ).getOrThrow()

            // Another picture's undo steps do not apply to this one.
            if (pictureId != getCurrentPictureId()) {
                editState.emit(trimming.UiState.UNDOABLE_DISABLED)
                editState.emit(trimming.UiState.REDOABLE_DISABLED)
            }
            _uiState.value = _uiState.value.copy(pictureAndTrimming = pictureAndTrimming)
            // The loading that the screen and the page buttons raise ends with the picture shown.
            setLoading(false)
        }
    }

    fun clearEvent() {
        // Resetting to DismissEvent keeps a handled event from being acted on again.
        _uiState.update { it.copy(trimmingStatus = Event.DismissEvent) }
    }

    /** Shows the picture and keeps the page data of the selected pictures up to date. */
    fun resetPicture(pictureId: String) {
        launchSafely(ResetPictureLambda(this, pictureId)::invoke)
    }

    /** Deletes the picture's trimming and shows it again (a reset that was confirmed). */
    fun loadPicture(pictureId: String) {
        launchSafely(LoadPictureLambda(this, pictureId)::invoke)
    }

    fun deleteTrimming(pictureId: String) {
        launchSafely(LoadPictureLambda(this, pictureId)::invoke)
    }

    /** Saves the trim that the image view confirmed and records it as an undo step. */
    fun trimPicture(pictureId: String, trimmingRect: Rect, rotation: Int, imageSize: Size) {
        editState.tryEmit(trimming.UiState.TRIMMING)
        launchSafely(TrimPictureLambda(this, pictureId, trimmingRect, rotation, imageSize)::invoke)
    }

    fun handleTrimmingError(pictureId: String, t: Throwable) = handleError(pictureId, t)

    fun handleAction(mode: EditMode) = setMode(mode)

    fun undo() {
        editState.tryEmit(trimming.UiState.UNDO)
    }

    fun redo() {
        editState.tryEmit(trimming.UiState.REDO)
    }

    /** The tutorial is not shown again. */
    fun hideTutorial() {
        _uiState.update { it.copy(isShowTutorialDialog = false) }
        launchSafely { saveTrimmingTutorialUseCase(Unit).getOrThrow() }
    }
}
