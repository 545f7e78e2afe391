package app.confirmselect

import android.app.Application
import android.net.Uri
import jp.pelterio.photoprint2.data.db.picture.AlbumType
import app.base.BaseViewModel
import app.picture.usecase.DeletePictureDataUseCase
import app.picture.usecase.UpdateQuantityUseCase
import app.picture.usecase.UriParam
import app.picture.usecase.PictureIdsParam
import android.text.TextUtils
import app.base.BaseUiState
import androidx.lifecycle.LiveData
import java.util.concurrent.atomic.AtomicInteger
import app.cart.LoginUrlOrFileExistsUseCase
import app.environment.AppEnvironment
import app.localphotos.UpdatePictureDatesUseCase
import facecheck.FaceCheckUseCase
import facecheck.FaceDetectionCache
import facecheck.PictureFlowUseCase
import facecheck.PrintSettingsUseCase
import facecheck.InformationCheckUseCase as SaveTutorialDialogV2UseCase
import facecheck.GetInformationUseCase as TutorialDialogV2UseCase
import facecheck.ConfirmSelectParam as UpdateConfirmSelectPhotoParam
import facecheck.PrintSettingsWithEventUseCase as UpdateConfirmSelectPhotoUseCase
import app.event.AddFaceCutEventUseCase
import jp.pelterio.photoprint2.common.StartupInfo
import jp.pelterio.photoprint2.common.exception.PictureNotFoundException
import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.data.repository.ImageFileUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * confirm_select_photo_fragment_v2 の ViewModel。
 */
class ConfirmSelectPhotoViewModel2(
    private val getSelectedPictureUseCase: PictureFlowUseCase,
    private val getConfirmSelectPhotoUseCase: PrintSettingsUseCase,
    private val updateConfirmSelectPhotoUseCase: UpdateConfirmSelectPhotoUseCase,
    private val getTutorialDialogV2UseCase: TutorialDialogV2UseCase,
    val saveTutorialDialogV2UseCase: SaveTutorialDialogV2UseCase,
    val updatePictureQuantityUseCase: UpdateQuantityUseCase,
    val deletePictureUseCase: DeletePictureDataUseCase,

    val updateSelectedLocalPictureTookDateUseCase: UpdatePictureDatesUseCase,
    private val getIsExistFileUseCase: LoginUrlOrFileExistsUseCase,

    val checkFaceCropUseCase: FaceCheckUseCase,
    val faceDetectionCache: FaceDetectionCache,
    val addFaceCutEventUseCase: AddFaceCutEventUseCase,
    private val imageFileUtil: ImageFileUtil,
    private val startupInfo: StartupInfo,
    application: Application,
    envVar: AppEnvironment,
) : BaseViewModel(application) {

    companion object {
        @JvmField
        @Volatile
        var initialized: Boolean = false
    }

    /** ヘルプ（用紙）ページのパス */
    private val sheetUrl: String = "/webview/sampleshop/help/paper"

    private val pictureSizeLoadGeneration = java.util.concurrent.atomic.AtomicInteger(0)

    private val _state = MutableStateFlow(ConfirmSelectPhotoUiState())
    val state: StateFlow<ConfirmSelectPhotoUiState> = _state

    private val _pictureAspectRatios = MutableStateFlow<Map<String, Float?>>(emptyMap())
    val pictureAspectRatios: StateFlow<Map<String, Float?>> = _pictureAspectRatios

    /**
     * Saves the check flags from the current state, in the order UpdateConfirmSelectPhotoParam
     * takes them; the calendar date print is always saved as false. getOrThrow passes a use-case
     * failure on to the caller.
     */
    suspend fun submitConfirmSelection() {
        updateConfirmSelectPhotoUseCase(
            UpdateConfirmSelectPhotoParam(
                _state.value.isWhiteSpaceChecked,
                _state.value.isDatePrintChecked,
                false,
                _state.value.isFirstConfirmSelectPhoto,
                _state.value.isShowTutorialDialog,
            )
        ).getOrThrow()
    }

    /**
     * Works out the width/height ratio per picture ID and keeps it across calls. A picture already
     * in the map is not measured again. Example: 4000 x 3000 gives 1.333.
     */
    suspend fun loadPictureSizes(pictures: List<Picture>) {
        var pictureSizes = _pictureAspectRatios.value.toMutableMap()
        pictures.forEach { picture ->
            if (pictureSizes.containsKey(picture.pictureId)) return@forEach

            val size = try {
                // A trimmed image wins over the original, so the ratio follows the trimmed result.
                if (picture.trimmedUri != Uri.EMPTY) {
                    // トリミング画像
                    imageFileUtil.getSize(picture.trimmedUri, true)
                } else {
                    // With no trimmed image, only ALBUM pictures are measured. Others get null, so
                    // no entry is stored for them.
                    when (picture.albumType) {
                        AlbumType.LOCAL -> {
                            imageFileUtil.getSize(picture.uri, true)
                        }

                        else -> null
                    }
                }
            } catch (e: Exception) {
                // When a read fails, the picture is deleted in its own coroutine and the error is
                // reported. The return then stops the whole load, so ratios gathered earlier in
                // this call are not published.
                val pictureIds = listOf(picture.pictureId)
                launchSafely {
                    deletePictureUseCase(PictureIdsParam(pictureIds))
                }
                handleError(PictureNotFoundException(e, true))
                return
            }

            // A zero or missing side stores nothing, which avoids dividing by zero. That picture
            // is measured again on the next call.
            if ((size?.width ?: 0) > 0 && (size?.height ?: 0) > 0) {
                pictureSizes[picture.pictureId] =
                    size?.width?.toFloat()?.div(size.height)
            }
        }
        // One assignment publishes all new ratios at once, so collectors never see a half-filled
        // map.
        _pictureAspectRatios.value = pictureSizes
    }

    /**
     * Returns true for an empty URI. Returns false when the check fails or throws.
     */
    suspend fun isPictureFileExists(picture: Picture): Boolean {
        return try {
            // URI が空の場合は存在確認を行わない
            if (picture.uri == Uri.EMPTY) return true
            val result = getIsExistFileUseCase(UriParam(picture.uri))
            result.getOrThrow() as Boolean
        } catch (e: Exception) {
            return false
        }
    }

    fun resetState() {
        pictureSizeLoadGeneration.incrementAndGet()
        faceDetectionCache.cache.evictAll()
        // The state is updated before the launch below, so the saved flags already have
        // isWhiteSpaceChecked set to false.
        _state.update {
            it.copy(
                faceCutPictureIds = emptySet(),
                isWhiteSpaceChecked = false,
                faceCutCompletedDialogState = FaceCutCompletedDialogState.NONE,
            )
        }
        launchSafely {
            submitConfirmSelection()
        }
    }

    fun finishSelection() {
        launchSafely {
            submitConfirmSelection()
        }

        // The dialog flag is set without waiting for the save launched above.
        _state.update { it.copy(isShowFaceCutConfirmDialog = true) }
    }

    // The names under which the screen, its dialogs and the view model's routines read the state
    // and the use cases.
    val mutableState get() = _state
    val _uiState get() = _state
    val mutableUiState get() = _state
    override val uiState: StateFlow<ConfirmSelectPhotoUiState> get() = _state
    val selectedSizes: StateFlow<ConfirmSelectPhotoUiState> get() = _state
    val error: LiveData<Throwable?> get() = errorLiveData
    val event: StateFlow<BaseUiState> get() = uiStateFlow
    val confirmSelectPhotoUseCase get() = getConfirmSelectPhotoUseCase
    val tutorialDialogV2UseCase get() = getTutorialDialogV2UseCase
    val selectedPictureUseCase get() = getSelectedPictureUseCase
    val isExistFileUseCase get() = getIsExistFileUseCase
    val envVar: AppEnvironment = envVar
    val paperHelpPath get() = sheetUrl
    fun appContext() = appContext

    /** The aspect ratio of what is printed of each picture: the trimmed image's when there is one. */
    val trimmedRatios get() = pictureAspectRatios

    /** The run of the face check: a new run (or a cancel) raises it, and a check of an older run drops its result. */
    val evictCount = AtomicInteger(0)

    /** Whether the print settings panel is open. */
    val panelExpanded = MutableStateFlow(false)

    /** The order button waits while the dates are read or the face check runs. */
    val orderProgress get() = OrderProgress(!_state.value.isNowDateLoading && !_state.value.isFaceCheckInProgress)

    class OrderProgress(val isDone: Boolean)

    /**
     * Reads the print options and the guide's flag, then follows the selected pictures. showDialogs
     * (the screen's argument) lets the first-time dialogs show.
     */
    fun loadPictures(pictureId: String, showDialogs: Boolean) = launchSafely {
        applyPictureSelection(this, showDialogs, pictureId)
    }

    /** Drops the pictures whose files are gone; the error that follows tells the screen. */
    fun refreshPictures() = launchSafely { MissingPictureCheckCoroutine(this)() }

    fun resetSelection() = resetState()

    fun setIsDatePrintChecked(checked: Boolean) {
        launchSafely { SetEnabledContinuation(this, checked).run() }
    }

    fun setIsWhiteSpaceChecked(checked: Boolean) {
        launchSafely { SetLoadingContinuation(this, checked).run() }
    }

    fun updatePictureQuantity(pictureId: String, quantity: Int) {
        launchSafely { SubmitPhotoContinuation(this, pictureId, quantity).run() }
    }

    /** Once every picture is gone, date print and white border are turned off. */
    fun onAllPicturesChosen(allChosen: Boolean) {
        if (allChosen) {
            setIsDatePrintChecked(false)
            setIsWhiteSpaceChecked(false)
        }
    }

    /** The guide closed; dontShowAgain keeps it from showing next time. */
    fun onGuideDialogClosed(dontShowAgain: Boolean) {
        launchSafely { ClearSelectionCoroutine(this, dontShowAgain)() }
    }

    fun setPanelExpanded(expanded: Boolean) {
        panelExpanded.value = expanded
    }

    /** The list has scrolled to the picture it was asked to show. */
    fun startDecideTrimRect() = _state.update { it.copy(scrollToPictureId = "") }

    /** "all" shows every picture, anything else only those whose faces may be cut. */
    fun updateAllPapersTrimmingMethod(method: String) = _state.update { it.copy(faceCutFilterEnabled = method != "all") }

    /** The face-check dialog's OK: the dialog closes and the check of every picture starts. */
    fun revertSettlement() {
        launchSafely(CheckCutoffDialogOnSuspend(this))
        _state.update { it.copy(isShowFaceCutConfirmDialog = false) }
        val generation = evictCount.incrementAndGet()
        launchSafely { SelectionLoadCoroutine(this, generation)() }
    }

    /** The face-check dialog's cancel. */
    fun cancelSettlement() {
        launchSafely(CheckCutoffDialogCancelSuspend(this))
        _state.update { it.copy(isShowFaceCutConfirmDialog = false) }
    }

    /** The settings panel's face check: the results so far are dropped and the check is offered again. */
    fun confirmSettlement() {
        launchSafely { CheckCutoffContinuation(this).run() }
        evictCount.incrementAndGet()
        faceDetectionCache.cache.evictAll()
        _state.update { it.copy(faceCutPictureIds = emptySet(), faceCutFilterEnabled = false, isFaceCheckInProgress = false, faceCheckProgress = null) }
        finishSelection()
    }

    /** Stops the running check: its remaining results are dropped. */
    fun cancelFaceCheck() {
        launchSafely { checkCutoff(this) }
        evictCount.incrementAndGet()
        _state.update { it.copy(isFaceCheckInProgress = false, faceCheckProgress = null) }
    }

    fun setFaceCutCompletedDialogState(state: FaceCutCompletedDialogState) =
        _state.update { it.copy(faceCutCompletedDialogState = state) }

    /**
     * True when the paper's warning size is larger than the picture (or its trimming) in pixels,
     * as the list screen's view model tells it.
     */
    fun isWarningPrintSize(pictureId: String): Boolean {
        val picture = _state.value.pictures.lastOrNull { TextUtils.equals(pictureId, it.pictureId) } ?: return false
        val trimming = _state.value.pictureTrimmings.find { TextUtils.equals(pictureId, it.pictureId) }
        val height = trimming?.height ?: picture.height
        val width = trimming?.width ?: picture.width
        val size = startupInfo.findImageSize(_state.value.paperSizeId) ?: return false
        return size.imageHeightWarning * size.imageWidthWarning > height * width
    }
}
