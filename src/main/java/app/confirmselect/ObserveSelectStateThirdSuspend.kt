/*
 * Maps the view model's UI state to isWhiteSpaceChecked and passes each distinct value to
 * onWhiteSpaceCheckedChanged, so repeated emissions of the same flag are skipped. The call stays
 * suspended while collection runs.
 */
package app.confirmselect

import databinding.FragmentConfirmSelectPhotoBinding as ConfirmSelectPhotoBinding
import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun ConfirmSelectPhotoFragment.observeSelectStateThird(
    binding: ConfirmSelectPhotoBinding,
) {
    viewModel
        .uiState
        .map {
            it.isWhiteSpaceChecked
        }
        .distinctUntilChanged()
        .collect { isChecked ->
            onWhiteSpaceCheckedChanged(binding, isChecked)
        }
}
