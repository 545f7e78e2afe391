/*
 * Uses repeatOnLifecycle to start PaperSizeStartedBlock each time the fragment's view lifecycle
 * reaches STARTED and to cancel it when the lifecycle drops below STARTED. The call suspends until
 * that lifecycle is destroyed.
 */
package app.beldevio

import jp.pelterio.photoprint2.ui.beldevio.BeldeVioFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class ObservePaperSizeLifecycle(val fragment: BeldeVioFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            PaperSizeStartedBlock(fragment)
        )
    }
}
