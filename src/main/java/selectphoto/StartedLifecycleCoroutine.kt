/*
 * Each entry of the fragment's view lifecycle into STARTED launches a fresh
 * CollectUiStateCoroutine, and leaving STARTED cancels it; run returns only once that lifecycle is
 * destroyed.
 */
package selectphoto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import jp.pelterio.photoprint2.ui.selectphoto.SelectPhotoFragment

class StartedLifecycleCoroutine(
    private val fragment: SelectPhotoFragment,
) {
    // STARTED の間だけUI状態を購読する。
    suspend fun run() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CollectUiStateCoroutine(fragment = fragment).run()
        }
    }
}
