/*
 * Opens an error dialog when the state's error changes to a non-null value. distinctUntilChanged
 * stops the same error from reopening the dialog on later emissions, and null shows nothing.
 */
package trimming

import databinding.TrimmingBinding
import jp.pelterio.photoprint2.ui.trimming.TrimmingFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

suspend fun TrimmingStateCollector(trimmingFragment: TrimmingFragment, binding: TrimmingBinding) {
    trimmingFragment.viewModel.uiState
        .map { it.error }
        .distinctUntilChanged()
        .collect { error ->
            error?.let {
                trimmingFragment.errorMessageDialog(it)
            }
        }
}
