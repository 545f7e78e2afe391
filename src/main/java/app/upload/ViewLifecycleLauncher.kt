/*
 * Runs OrderLaunchCoroutine inside repeatOnLifecycle on the fragment's view lifecycle, so it
 * starts each time the view reaches STARTED and is cancelled when it falls below; invoke suspends
 * until the view is destroyed.
 */
package app.upload

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.pelterio.photoprint2.ui.order.OrderFragment
import kotlinx.coroutines.CoroutineScope

internal class ViewLifecycleLauncher(
    private val fragment: OrderFragment
) {

    suspend fun invoke() {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        @Suppress("UNCHECKED_CAST")
        viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            OrderLaunchCoroutine(fragment, null) as suspend CoroutineScope.() -> Unit,
        )
    }
}
