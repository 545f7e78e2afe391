package app.confirmselect

import android.app.Application
import android.text.TextUtils
import app.base.BaseViewModel
import app.cart.LoginUrlOrFileExistsUseCase
import app.environment.AppEnvironment
import app.localphotos.UpdatePictureDatesUseCase
import app.picture.usecase.DeletePictureDataUseCase
import app.picture.usecase.UpdateQuantityUseCase
import facecheck.ConfirmSelectParam
import facecheck.PictureFlowUseCase
import facecheck.PrintSettingsUseCase
import facecheck.PrintSettingsWithEventUseCase as UpdateConfirmSelectPhotoUseCase
import jp.pelterio.photoprint2.common.StartupInfo
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import app.base.BaseUiState
import jp.pelterio.photoprint2.data.db.picture.Picture
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * 写真を選択画面において状態を保持するViewModel
 */
class ConfirmSelectPhotoViewModel(
        val getSelectedPictureUseCase: PictureFlowUseCase,
        val getConfirmSelectPhotoUseCase: PrintSettingsUseCase,
        val updateConfirmSelectPhotoUseCase: UpdateConfirmSelectPhotoUseCase,
        val updatePictureQuantityUseCase: UpdateQuantityUseCase,
        val deletePictureUseCase: DeletePictureDataUseCase,
        val updateSelectedLocalPictureTookDateUseCase: UpdatePictureDatesUseCase,
        val getIsExistFileUseCase: LoginUrlOrFileExistsUseCase,
        val startupInfo: StartupInfo,
        application: Application,
        envVar: AppEnvironment
) : BaseViewModel(application) {
    ///region member
    val helpPaperUrl = "/webview/sampleshop/help/paper"

    ///endregion

    val _uiState = MutableStateFlow(
            SelectPhotoUiState(false, false, false, false, false, emptyList(), 0, 0, emptyList(), false, "", "", false)
    )
    val uiState2 = _uiState

    /**
     * Saves the current checkbox and tutorial flags from uiState; isDatePrintCheckedCalendar is
     * always saved as false.
     */
    suspend fun updateConfirmSelectPhotoState() {
        val confirmSelectParam = ConfirmSelectParam(
                isWhiteSpaceChecked = _uiState.value.isWhiteSpaceChecked,
                isDatePrintChecked = _uiState.value.isDatePrintChecked,
                isDatePrintCheckedCalendar = false,
                isFirstConfirmSelectPhoto = _uiState.value.isFirstConfirmSelectPhoto,
                isShowTutorialDialog = _uiState.value.isShowTutorialDialog
        )
        updateConfirmSelectPhotoUseCase(confirmSelectParam).getOrThrow()
    }

    /**
     * True when the paper's warning area is larger than the picture's pixel area. For example, a
     * 1000x1500 warning gives 1,500,000, so a 1200x1000 picture (1,200,000) returns true. Only
     * area is compared, not each side.
     */
    fun isImageLargerThanPicture(pictureId: String): Boolean {
        // 同じIDの写真が複数ある場合は最後のものを使う
        val pictureSize = uiState2.value.pictures.lastOrNull { TextUtils.equals(pictureId, it.pictureId) }
        pictureSize?.let {
            var pictureHeight = it.height // 画像の縦幅(px)
            var pictureWidth = it.width // 画像の横幅(px)

            // A trimming replaces the original size. The picture uses the last matching ID, but
            // the trimming uses the first.
            val pictureTrimming = uiState2.value.pictureTrimmings.find { TextUtils.equals(pictureId, it.pictureId) }
            pictureTrimming?.let { trimming ->
              pictureHeight = trimming.height
              pictureWidth = trimming.width
            }

            val paperSizeId = uiState2.value.paperSizeId
            // A paper size with no image size entry falls through to false.
            val imageSize = startupInfo.findImageSize(paperSizeId)
            imageSize?.let { size ->
                return size.imageHeightWarning * size.imageWidthWarning > pictureHeight * pictureWidth
            }
        }

        // Also reached when no picture has this ID.
        return false
    }

    // The names under which the screen and the view model's routines read the state and the use cases.
    override val uiState: StateFlow<SelectPhotoUiState> get() = _uiState
    val mutableUiState get() = _uiState
    // Without repeats: the screen clears the error from its observer, and a repeated null would call it again, endlessly.
    val error: LiveData<Throwable?> = errorLiveData.distinctUntilChanged()
    val event: StateFlow<BaseUiState> get() = uiStateFlow
    val savePicturesUseCase get() = deletePictureUseCase
    val loadUseCase get() = updateSelectedLocalPictureTookDateUseCase

    /** Nothing in the app marks the date print free, so the screen tells that it is charged. */
    val firstDateOption = DateOption(isFree = false)

    class DateOption(val isFree: Boolean)

    /** Saves the print options; the routines that change them call it after each change. */
    suspend fun refresh() = updateConfirmSelectPhotoState()

    /** Reads the print options and follows the selected pictures (with their dates when date print is on). */
    fun loadPictures() = launchSafely { openWebViewDialog(this) }

    /** Drops the pictures whose files are gone; the error that follows tells the screen. */
    fun refreshPictures() = launchSafely { checkMissingPictures(this) }

    fun updateOpenAll(isChecked: Boolean) = launchSafely { setSelectedState(isChecked) }

    fun updateSmallAll(isChecked: Boolean) = launchSafely { setLoadingState(isChecked) }

    fun updateGrantButton(isChecked: Boolean) = updateOpenAll(isChecked)

    fun updateGrantButtonSecond(isChecked: Boolean) = updateSmallAll(isChecked)

    fun isSelected(pictureId: String) = pictureId in _uiState.value.selectedIds

    /** Marks only this picture. */
    fun selectPicture(pictureId: String) = _uiState.update { it.copy(selectedIds = setOf(pictureId)) }

    fun toggleSelection(pictureId: String) = _uiState.update {
        it.copy(selectedIds = if (pictureId in it.selectedIds) it.selectedIds - pictureId else it.selectedIds + pictureId)
    }

    fun removePicture(picture: Picture) {
        launchSafely { savePictures(this, listOf(picture.pictureId)) }
    }

    /** Checks the picture's file again; a picture whose file is gone is removed. */
    fun retryUpload(picture: Picture) {
        launchSafely { if (!picture.uriCheck(this)) savePictures(this, listOf(picture.pictureId)) }
    }

    fun execute(action: suspend () -> Unit) = launchSafely(action)

    /** The index of the picture in the list, -1 when it is not there. */
    fun getPositionByPictureId(pictureId: String) = _uiState.value.pictures.indexOfFirst { it.pictureId == pictureId }
}
