/*
 * Maps the view model's UI state to isFirstConfirmSelectPhoto and, through distinctUntilChanged,
 * calls onFirstConfirmChanged only when that flag differs from the last value seen. The call stays
 * suspended for as long as the collection runs.
 */
package app.confirmselect

import databinding.FragmentConfirmSelectPhotoBinding as ConfirmSelectPhotoBinding
import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun ConfirmSelectPhotoFragment.observeSelectStateSecond(
    binding: ConfirmSelectPhotoBinding,
) {
    viewModel
        .uiState
        .map {
            it.isFirstConfirmSelectPhoto
        }
        .distinctUntilChanged()
        .collect { isFirst ->
            onFirstConfirmChanged(binding, isFirst)
        }
}
