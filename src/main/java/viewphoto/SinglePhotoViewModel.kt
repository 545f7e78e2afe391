/*
 * Loads a single picture by id for SinglePhotoPageFragment. Each getPicture call starts a
 * launchSafely block that collects the use case's flow into a ViewModelAction with code 10.
 */
package viewphoto

import action.ViewModelAction
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.picture.usecase.LoadPictureParams
import app.picture.usecase.LoadPictureUseCase

class SinglePhotoViewModel(
    application: Application,
    private val loadPictureUseCase: LoadPictureUseCase
) : BaseViewModel(application) {

    /**
     * The fragment treats every value posted here as a Picture to display.
     */
    val dialogEvent = MutableLiveData<Any>()

    /**
     * Every call starts a separate collection, so the fragment's calls from onViewCreated and
     * onResume each run their own.
     */
    fun getPicture(pictureId: String) = launchSafely {
        val params = LoadPictureParams(pictureId)
        loadPictureUseCase.flow(params)
            .collect(ViewModelAction(10, this@SinglePhotoViewModel))
    }
}
