/*
 * A suspend function object that, given a scope, starts one coroutine running a MenuFlowCollector
 * built from the fragment, item, menu and view.
 */
package app.beldevio

import android.view.Menu
import android.view.MenuItem
import android.view.View
import jp.pelterio.photoprint2.ui.beldevio.BeldeVioFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Started with the view (LaunchOnStarted): runs the toolbar item's collector in its own coroutine.
 */
class MenuFlowLauncher(
    private val fragment: BeldeVioFragment,
    private val item: MenuItem,
    private val menu: Menu,
    private val view: View
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // launch lets invoke return at once; the collector gets the new coroutine's own scope and
        // is cancelled along with the scope passed in.
        scope.launch { MenuFlowCollector(fragment, item, menu, view)(this) }
    }
}
