/*
 * Clears the first-confirm flag by copying the UI state with isFirstConfirmSelectPhoto set to
 * false, then calls refresh().
 */
package app.confirmselect

import kotlinx.coroutines.flow.update

internal suspend fun ConfirmSelectPhotoViewModel.clearSelection() {
    this
        .mutableUiState
        .update { oldState ->
            oldState
                .copy(
                    isFirstConfirmSelectPhoto = false,
                )
        }
    refresh()
}
