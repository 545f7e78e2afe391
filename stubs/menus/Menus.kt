// appcompat's menu (served MenuBuilder) under the name MultiAdapter uses, and stand-ins for the menu callbacks R8
// merged into it (appcompat's MenuPresenter.Callback and MenuBuilder.Callback, under other member names).
package menus

import android.view.MenuItem

typealias MenuModel = androidx.appcompat.view.menu.MenuBuilder

interface MenuPresenterListener {
    fun onMenuChanged(menu: MenuModel?, allMenusAreClosing: Boolean)

    fun onMenuOpened(menu: MenuModel): Boolean
}

interface MenuCallback {
    fun onMenuItemAction(menu: MenuModel?, item: MenuItem?): Boolean

    fun dismissPopups(menu: MenuModel)
}
