package app.beldevio

import android.app.Application
import app.base.BaseViewModel
import app.picture.usecase.DeleteAllPicturesUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class BeldeVioViewModel(
    application: Application,
    val clearPictureAllUseCase: DeleteAllPicturesUseCase,
    val getRestartDialogViewDataUseCase: GetRestartDialogViewDataUseCase
) : BaseViewModel(application) {
    // UI状態管理用のFlow
    val mutableUiSizeState = MutableStateFlow(UiState2("", ""))

    val uiSizeState: StateFlow<UiState2> = mutableUiSizeState

    /** The start-over dialog reads the label state under this name. */
    val state: StateFlow<UiState2> get() = uiSizeState

    /**
     * ラベル表示: loads the stored paper size's label and the selected count.
     */
    fun getPaperSizeTextState(): Job = launchSafely { selectSizeLabelContinuation() }
}
