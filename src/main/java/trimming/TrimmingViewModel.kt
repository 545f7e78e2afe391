package trimming

import android.app.Application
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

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
    private val saveAndTrimmingUseCase: SaveAndTrimmingUseCase,
    private val deleteTrimmingUseCase: DeletePictureUseCase,
    saveTrimmingTutorialUseCase: HideTrimmingTutorialUseCase,
    getTrimmingTutorialUseCase: GetTrimmingTutorialUseCase,
    private val checkFaceCropUseCase: FaceCheckUseCase,
    private val faceDetectionCache: FaceDetectionCache,
) : BaseViewModel(application) {

    val uiState = MutableStateFlow(
        UiState(
            showTutorial = null,
            EditMode.ProcessState(isLoading = false),
            pictureAndTrimming = null,
            trimmingStatus = Event.DismissEvent,
            isClickedResetBtn = false,
            null,
            null,
            isEdited = false,
        ),
    )

    init {
        launchSafely {
            // Chains paging, adjacent picture and temp picture. A failure at any step gives null,
            // and then no picture is selected.
            val destinationId =
                getPicturePagingUseCase.runWith(NoneParam())
                    .flatMap { getNextPictureIdUseCase.runWith(it) }
                    .flatMap { params ->
                        getTempPictureUseCase.runWith(params).map { it.picture.pictureId }
                    }
                    .getOrNull()

            if (destinationId != null) {
                selectPicture(destinationId)
            }
        }
        // rotateSizeLambda stays null until this finishes. ImageStateCollector waits for it to be
        // non-null before configuring the view.
        launchSafely {
            val rotation = getPaperSizePropertyUseCase.runWith(NoneParam())
                .flatMap { property ->
                    getTrimmingViewDataUseCase.runWith(
                        PrintParamsUseCase.Param(
                            property.paperSizeId,
                        ),
                    )
                }
                .map { (item) -> item.rotateSizeLambda }
                .getOrThrow()
            uiState.value = uiState.value.copy(rotateSizeLambda = rotation)
        }
    }

    private suspend fun discardFaceCrop(pictureId: String) {
        // Pictures with no cached face result have nothing to discard.
        val cachedResult = faceDetectionCache.results[pictureId] ?: return
        // The cache entry is removed before the recheck, so it is gone even if the recheck fails.
        withContext(IoDispatchers.io) {
            faceDetectionCache.results.remove(pictureId)
        }
        // Only results that were face-cropped are checked again.
        if (!cachedResult.isFaceCropped) {
            return
        }
        // A failure loading the picture is outside the try below, so it propagates to the caller.
        val pictureAndTrimming = getTempPictureUseCase.runWith(
            PictureIdParam(pictureId),
        ).getOrThrow()
        // Face-check failures are only logged, so selecting the picture still goes ahead.
        try {
            val result = checkFaceCropUseCase.runWith(FaceCheckParam(pictureAndTrimming.picture)).getOrThrow()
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
                reportError(TrimmingOutOfMemoryException(cause = t))
            }
            is FileNotFoundException -> {
                reportError(
                    PictureNotFoundException(cause = t, intent = true),
                )
                launchSafely {
                    getPicturePagingUseCase.runWith(NoneParam())
                        .flatMap { deleteTrimmingUseCase.runWith(pictureId) }
                        .getOrThrow()
                }
            }
            is IllegalArgumentException -> {
                reportError(
                    TrimmingException(cause = t),
                )
                launchSafely {
                    getPicturePagingUseCase.runWith(NoneParam())
                        .flatMap { deleteTrimmingUseCase.runWith(pictureId) }
                        .getOrThrow()
                }
            }
            is PhotoAppException -> reportError(t)
            is Exception -> reportError(PhotoAppException(cause = t, reportable = true))
        }
    }

    fun getCurrentPictureId(): String {
        // Returns "" when no picture is loaded yet.
        return uiState.value.pictureAndTrimming?.picture?.pictureId ?: ""
    }

    fun setProcessing(bool: Boolean) {
        // This writes isClickedResetBtn.
        uiState.update { it.copy(isClickedResetBtn = bool) }
    }

    fun setMode(mode: EditMode) {
        uiState.update { it.copy(mode = mode) }
    }

    fun selectPicture(pictureId: String) {
        launchSafely {
            // Stops here if the scope was cancelled before the work started.
            currentCoroutineContext().ensureActive()

            // Runs before the load, so the picture is read after any stale face result is dropped.
            discardFaceCrop(pictureId)
            val pictureAndTrimming = getTempPictureUseCase.runWith(
                PictureIdParam(pictureId),
            ).getOrThrow()

            // State changes before the paging index. If paging fails, the screen already shows the
            // new picture.
            uiState.value = uiState.value.copy(pictureAndTrimming = pictureAndTrimming)
            getPicturePagingUseCase.runWith(NoneParam()).flatMap { paging ->
                paging.updateCurrentIndex(pictureId)
                Result.Success(Unit)
            }.getOrThrow()
        }
    }

    fun clearEvent() {
        // Resetting to DismissEvent keeps a handled event from being acted on again.
        uiState.update { it.copy(trimmingStatus = Event.DismissEvent) }
    }
}
