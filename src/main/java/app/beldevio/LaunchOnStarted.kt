/*
 * Ties the menu updates to the fragment's view lifecycle by handing a MenuFlowLauncher, built from
 * the same fragment, item, menu and view, to repeatOnLifecycle.
 */
package app.beldevio

import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.pelterio.photoprint2.ui.beldevio.BeldeVioFragment
import kotlinx.coroutines.CoroutineScope

class LaunchOnStarted(
    private val fragment: BeldeVioFragment,
    private val item: MenuItem,
    private val menu: Menu,
    private val view: View
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The block runs each time the view lifecycle reaches STARTED and is cancelled when it
        // drops below; the call returns once the lifecycle is destroyed.
        fragment.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            MenuFlowLauncher(fragment, item, menu, view)
        )
    }
}
