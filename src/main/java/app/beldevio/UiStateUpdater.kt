/*
 * Reads the stored information-check flag and copies it into the view model's state atomically.
 */
package app.beldevio

import kotlinx.coroutines.flow.update

/**
 * 状態更新
 * チェックを変更し状態を更新する
 */
internal suspend fun PaperSizeViewModel.updateUiState() {
    val isCheckedInfo = getInformationCheckStateUseCase(Unit).data
    mutableState.update {
        it.copy(isCheckedInfo = isCheckedInfo)
    }
}
