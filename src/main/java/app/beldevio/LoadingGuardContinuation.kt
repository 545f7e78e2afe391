package app.beldevio

import kotlinx.coroutines.flow.update

internal suspend fun PaperSizeViewModel.loadingGuardContinuation() {
    // Once the check has run, the order-process query is skipped.
    if (uiState5.value.isProjectDuplicateChecked) {
        return
    }

    mutableState.update { currentState ->
        currentState.copy(isProjectDuplicateChecked = true)
    }

    getIsOrderProcessUseCase(Unit).value
}
