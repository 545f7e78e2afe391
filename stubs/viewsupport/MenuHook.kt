// Stand-in for a menu provider's prepare step (androidx.core MenuProvider.onPrepareMenu, R8-merged).
package viewsupport

import android.view.Menu

fun interface MenuHook {
    fun onPrepare(menu: Menu)
}
