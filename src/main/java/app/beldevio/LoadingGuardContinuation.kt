package app.beldevio

import kotlinx.coroutines.flow.update

internal suspend fun PaperSizeViewModel.loadingGuardContinuation() {
    // Once the duplicate check has run, the error stays and the order-process query is skipped.
    if (uiState5.value.isProjectDuplicateChecked) {
        return
    }

    mutableState.update { currentState ->
        currentState.copy(error = null)
    }

    getIsOrderProcessUseCase(Unit).value
}
