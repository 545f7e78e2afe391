/*
 * Keeps the photo viewer's state in LiveData fields and one StateFlow, filled by two loads started
 * at construction and by the select and unselect actions. Both actions look the picture up in the
 * current shareEvent list and call SelectPictureUseCase or DeletePicturesUseCase on it. They hold
 * saveEvent true around the call, and on success set selectedState and navigateEvent to the same
 * Boolean. getImageSize only checks the file through getIsExistFileUseCase and raises closeEvent.
 */
package viewphoto

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.cart.LoginUrlOrFileExistsUseCase
import app.picture.usecase.DeletePicturesUseCase
import app.picture.usecase.LocalPictureCountUseCase
import app.picture.usecase.PictureParam
import app.picture.usecase.PicturesParam
import app.picture.usecase.SelectPictureUseCase
import app.picture.usecase.UriParam
import app.state.ApiResult
import jp.pelterio.photoprint2.data.db.picture.Picture
import kotlinx.coroutines.flow.MutableStateFlow
import overlay.PictureOverlayUseCase

/**
 * The photo viewer's view model. It pages through the pictures of the album the grid showed
 * (shareEvent), follows the selected count (selectEvent), selects or unselects the picture shown
 * (navigateEvent tells the new state) and reports a picture whose file is gone (closeEvent).
 */
class ViewPhotoViewModel(
    application: Application,
    val loadPicturesUseCase: PictureOverlayUseCase,
    val loadErrorsUseCase: LocalPictureCountUseCase,
    private val selectPictureUseCase: SelectPictureUseCase,
    private val deletePicturesUseCase: DeletePicturesUseCase,
    private val getIsExistFileUseCase: LoginUrlOrFileExistsUseCase,
) : BaseViewModel(application) {
    /** true while a selection is being saved. */
    val saveEvent = MutableLiveData(false)
    /**
     * A read-only view of errorLiveData from BaseViewModel.
     */
    val errorEvent: LiveData<Throwable?> get() = errorLiveData
    val closeEvent = MutableLiveData(false)
    val shareEvent = MutableLiveData<List<Picture>>()
    val navigateEvent = MutableLiveData<Boolean?>()
    val selectEvent = MutableLiveData<Int>()
    val selectedState = MutableStateFlow(false)

    /** The pictures paged through, as the last load gave them. */
    val pictureList: LiveData<List<Picture>> get() = shareEvent

    /** The id of the picture shown, kept across the view's re-creation. */
    var currentPictureId: String? = null

    init {
        launchSafely { loadPictures() }
        launchSafely { loadErrors() }
    }

    /** A picture coming into view: if its file is gone, the viewer reports it and closes. */
    fun getImageSize(uri: Uri) = launchSafely {
        // Only data that is exactly true keeps the viewer open; false, null data or a failed check
        // all set closeEvent.
        if (getIsExistFileUseCase(UriParam(uri)).data != true) closeEvent.value = true
    }

    /** Unselects the picture shown. */
    fun expansionPhotoButtonAction(pictureId: String) = save(pictureId, false)

    /** Selects the picture shown; past the cap the error is reported instead. */
    fun editPhotoButtonAction(pictureId: String) = save(pictureId, true)

    private fun save(pictureId: String, select: Boolean) = launchSafely {
        // An id not in the loaded list, or no list loaded yet, ends the call before saveEvent is
        // touched, and no use case runs.
        val picture = shareEvent.value?.find { it.pictureId == pictureId } ?: return@launchSafely
        saveEvent.value = true
        try {
            val result = if (select) {
                selectPictureUseCase(PictureParam(picture))
            } else {
                deletePicturesUseCase(PicturesParam(listOf(picture)))
            }
            // A failed result is thrown so that it leaves through the finally below, and
            // selectedState and navigateEvent keep their old values.
            if (result is ApiResult.Error) throw result.error
            selectedState.value = select
            navigateEvent.value = select
        } finally {
            // Reset in finally, so saveEvent goes back to false whether the save succeeded, failed
            // or was cancelled.
            saveEvent.value = false
        }
    }
}
