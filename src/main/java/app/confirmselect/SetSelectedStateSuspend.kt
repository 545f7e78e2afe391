/*
 * Writes the white-space checkbox choice into the UI state as isWhiteSpaceChecked, then calls
 * refresh().
 */
package app.confirmselect

import kotlinx.coroutines.flow.update

internal suspend fun ConfirmSelectPhotoViewModel.setSelectedState(selected: Boolean) {
    this
        .mutableUiState
        .update { oldState ->
            oldState
                .copy(
                    isWhiteSpaceChecked = selected,
                )
        }
    refresh()
}
