// Stand-in for appcompat's delegate menu callbacks (private in the served AppCompatDelegateImpl): the window whose
// callback hears of a menu, and closing a menu.
package delegate

import android.view.Window
import menus.MenuModel

class WindowDelegate(@JvmField val window: Window) {
    fun closeMenu(menu: MenuModel?) {
        menu?.close()
    }
}
