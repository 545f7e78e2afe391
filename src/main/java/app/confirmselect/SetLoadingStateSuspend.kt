/*
 * Stores isLoadEnabled and calls refresh(). When enabled is true, it also runs loadUseCase with
 * isNowDateLoading set to true before the load and back to false after it. When enabled is false,
 * it returns right after refresh().
 */
package app.confirmselect

import kotlinx.coroutines.flow.update

internal suspend fun ConfirmSelectPhotoViewModel.setLoadingState(enabled: Boolean) {
    mutableUiState.update { oldState ->
        oldState.copy(
            isLoadEnabled = enabled,
        )
    }
    refresh()
    if (!enabled) {
        return
    }
    mutableUiState.update { oldState ->
        oldState.copy(
            isNowDateLoading = true,
        )
    }
    loadUseCase
        .invoke(Unit)
        .value()
    mutableUiState.update { oldState ->
        oldState.copy(
            isNowDateLoading = false,
        )
    }
}
