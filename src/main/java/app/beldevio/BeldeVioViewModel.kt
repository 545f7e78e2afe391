package app.beldevio

import android.app.Application
import app.base.BaseViewModel
import app.picture.usecase.DeleteAllPicturesUseCase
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
}
