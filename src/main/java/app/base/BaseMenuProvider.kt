/*
 * Adapts a BaseFragment to MenuProvider, forwarding menu creation and item clicks to its open
 * hooks.
 */
package app.base

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider

class BaseMenuProvider(
    private val host: BaseFragment
) : MenuProvider {
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        host.onMenuItemSelected(menuItem)
        // Every item counts as handled, so the click stops here.
        return true
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        host.onCreateMenu(menu, menuInflater)
    }
}
