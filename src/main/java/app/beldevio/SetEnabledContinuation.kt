package app.beldevio

import app.picture.usecase.DeleteAllParam
import kotlinx.coroutines.flow.update

internal suspend fun PaperSizeViewModel.setEnabledContinuation(enable: Boolean) {
    // enable is passed as deleteAllProjects; the selected count is cleared afterwards either way.
    clearPictureAllUseCase(DeleteAllParam(deleteAllProjects = enable)).value
    mutableState.update { currentState ->
        currentState.copy(selectedCount = "")
    }
}
