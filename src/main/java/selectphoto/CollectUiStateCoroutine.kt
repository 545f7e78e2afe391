/*
 * Collects the fragment view model's loading state and passes each emitted value to a kind 6
 * ViewEventRouter bound to the same fragment.
 */
package selectphoto

import jp.pelterio.photoprint2.ui.selectphoto.SelectPhotoFragment

class CollectUiStateCoroutine(
    private val fragment: SelectPhotoFragment,
) {
    // ViewModelの状態を購読し続ける。
    suspend fun run() {
        fragment.viewModel.loadingState
            .collect(ViewEventRouter(kind = 6, fragment = fragment))
    }
}
