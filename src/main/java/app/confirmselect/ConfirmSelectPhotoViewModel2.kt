/*
 * Holds the Compose confirm screen's state and the per-picture aspect ratios in two
 * MutableStateFlows. Both are exposed read-only, and also through mutableState to the steps in
 * ConfirmSelectPhotoViewModel2Steps.kt and to the collector that feeds in the selected pictures.
 * The check flags reach storage through submitConfirmSelection, which resetState and
 * finishSelection launch. loadPictureSizes measures each picture once, and on a failed read it
 * deletes the picture and reports an error. Face-check runs are numbered by evictCount and share
 * FaceDetectionCache.
 */
package app.confirmselect

import android.app.Application
import android.net.Uri
import androidx.lifecycle.distinctUntilChanged
import jp.pelterio.photoprint2.data.db.picture.AlbumType
import app.base.BaseViewModel
import app.picture.usecase.DeletePictureDataUseCase
import app.picture.usecase.UpdateQuantityUseCase
import app.picture.usecase.UriParam
import app.picture.usecase.PictureIdsParam
import android.text.TextUtils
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

    /**
     * Keyed by pictureId; loadPictureSizes stores only non-null width/height ratios.
     */
    private val _pictureAspectRatios = MutableStateFlow<Map<String, Float?>>(emptyMap())
    val pictureAspectRatios: StateFlow<Map<String, Float?>> = _pictureAspectRatios

    // Without repeats: the screen clears the error from its observer, and a repeated null would call it again, endlessly.
    val errorWithoutRepeats: androidx.lifecycle.LiveData<Throwable?> = errorLiveData.distinctUntilChanged()

    /**
     * Saves the check flags from the current state, in the order UpdateConfirmSelectPhotoParam
     * takes them; the calendar date print is always saved as false. getOrThrow passes a use-case
     * failure on to the caller.
     */
    suspend fun submitConfirmSelection() {
        // The flags are positional Booleans, so swapping two of them would still compile but save
        // the wrong values.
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
        // A mutable copy; the published map stays unchanged until the single assignment at the
        // end.
        var pictureSizes = _pictureAspectRatios.value.toMutableMap()
        // return@forEach skips only this picture, not the rest of the list.
        pictures.forEach { picture ->
            if (pictureSizes.containsKey(picture.pictureId)) return@forEach

            // The try covers only the size read, so a failure is pinned to this one picture.
            val size = try {
                // A trimmed image wins over the original, so the ratio follows the trimmed result.
                if (picture.trimmedUri != Uri.EMPTY) {
                    // トリミング画像
                    imageFileUtil.getSize(picture.trimmedUri, true)
                } else {
                    // With no trimmed image, only ALBUM pictures are measured. Others get null, so
                    // no entry is stored for them.
                    when (picture.albumType) {
                        // Only LOCAL pictures reach getSize here; every other album type yields
                        // null.
                        AlbumType.LOCAL -> {
                            imageFileUtil.getSize(picture.uri, true)
                        }

                        else -> null
                    }
                }
            } catch (e: Exception) {
                // A load cancelled with the screen is no missing file: the picture stays.
                if (e is kotlinx.coroutines.CancellationException) throw e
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
                // Example: 3000 x 4000 gives 0.75; converting the width to Float keeps the
                // fraction that Int division would drop.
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
        // A result that is not a Boolean fails the cast inside the try and also gives false.
        return try {
            // URI が空の場合は存在確認を行わない
            if (picture.uri == Uri.EMPTY) return true
            val result = getIsExistFileUseCase(UriParam(picture.uri))
            result.getOrThrow() as Boolean
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Clears the face-check results and the white border, closes the completed dialog, empties the
     * shared detection cache, then saves the flags.
     */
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

    /**
     * Saves the current flags and asks the screen for the face-cut confirm dialog, whose OK and
     * cancel are revertSettlement and cancelSettlement.
     */
    fun finishSelection() {
        launchSafely {
            submitConfirmSelection()
        }

        // The dialog flag is set without waiting for the save launched above.
        _state.update { it.copy(isShowFaceCutConfirmDialog = true) }
    }

    // What the screen and the view model's routines read (ConfirmSelectPhotoViewModel2Steps.kt has the rest).
    val mutableState get() = _state
    /**
     * BaseViewModel's uiState and state hand out the same flow, so every reader sees the same
     * values.
     */
    override val uiState: StateFlow<ConfirmSelectPhotoUiState> get() = _state
    val confirmSelectPhotoUseCase get() = getConfirmSelectPhotoUseCase
    val tutorialDialogV2UseCase get() = getTutorialDialogV2UseCase
    val selectedPictureUseCase get() = getSelectedPictureUseCase
    val isExistFileUseCase get() = getIsExistFileUseCase
    /**
     * Kept as a property because a bare constructor parameter would not be readable from the steps
     * file.
     */
    val envVar: AppEnvironment = envVar
    val paperHelpPath get() = sheetUrl

    /** The run of the face check: a new run (or a cancel) raises it, a check of an older run drops its result. */
    val evictCount = AtomicInteger(0)

    /** Whether the print settings panel is open. */
    val panelExpanded = MutableStateFlow(false)

    /** True when the paper's warning size has more pixels than the picture (or its trimming). */
    fun isWarningPrintSize(pictureId: String): Boolean {
        // lastOrNull: with repeated IDs the last picture wins, and an unknown ID gives false.
        val picture = _state.value.pictures.lastOrNull { TextUtils.equals(pictureId, it.pictureId) } ?: return false
        val trimming = _state.value.pictureTrimmings.find { TextUtils.equals(pictureId, it.pictureId) }
        // With no image size for the stored paper, nothing warns.
        val size = startupInfo.findImageSize(_state.value.paperSizeId) ?: return false
        // Example: a 1200 x 1800 warning size (2,160,000) against a 1000 x 1500 trimming
        // (1,500,000) gives true; the trimming's size replaces the picture's when one exists.
        return size.imageHeightWarning * size.imageWidthWarning > (trimming?.height ?: picture.height) * (trimming?.width ?: picture.width)
    }
}
