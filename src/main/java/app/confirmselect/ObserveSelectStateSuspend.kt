/*
 * Maps the view model's UI state to updateSelected and calls onSelectedUpdated with the binding
 * only when that value differs from the previous one. The call stays suspended for as long as the
 * flow is collected.
 */
package app.confirmselect

import databinding.FragmentConfirmSelectPhotoBinding as ConfirmSelectPhotoBinding
import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun ConfirmSelectPhotoFragment.observeSelectState(
    binding: ConfirmSelectPhotoBinding,
) {
    viewModel
        .uiState
        .map {
            it.updateSelected
        }
        .distinctUntilChanged()
        .collect { updateSelected ->
            onSelectedUpdated(binding, updateSelected)
        }
}
