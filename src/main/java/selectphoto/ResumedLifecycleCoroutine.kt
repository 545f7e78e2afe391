/*
 * Each entry of the fragment's view lifecycle into RESUMED runs a fresh ImageUpdater, and leaving
 * RESUMED cancels it; run suspends until that lifecycle is destroyed.
 */
package selectphoto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import jp.pelterio.photoprint2.ui.selectphoto.SelectPhotoFragment

class ResumedLifecycleCoroutine(
    private val fragment: SelectPhotoFragment,
) {
    // RESUMED の間だけ処理を実行する。
    suspend fun run() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            ImageUpdater(fragment).run()
        }
    }
}
