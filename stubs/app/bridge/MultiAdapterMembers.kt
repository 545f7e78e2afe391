// Adapters for MultiAdapter, an R8-merged class: the library members its library branches call under R8 names on
// served classes (Material's SwipeDismissBehavior, appcompat's Toolbar), each handed on to the served
// member, and a stand-in for the Play services client whose service a binder call reaches.
package app.bridge

import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.ToolbarInternals
import actionmenu.OverflowPresenter
import com.google.android.material.behavior.SwipeDirection
import com.google.android.material.behavior.SwipeDismissBehavior
import java.util.concurrent.CopyOnWriteArrayList
import androidx.appcompat.view.menu.MenuBuilder
import service.ServiceProxy
import viewsupport.MenuHook

internal val SwipeDismissBehavior<*>.g: Int get() = SwipeDirection.of(this)

/** The toolbar's menu view (R8's d) is reached through the toolbar itself. */
internal val Toolbar.d: Toolbar get() = this

internal val Toolbar.w: OverflowPresenter? get() = OverflowPresenter(this)

/** The toolbar's menu host (R8's J): its menu providers (R8's b) prepare the menu through it. */
internal val Toolbar.J: Toolbar get() = this

internal val Toolbar.b: CopyOnWriteArrayList<MenuHook>
    get() = CopyOnWriteArrayList(listOf(MenuHook { ToolbarInternals.menuHostHelper(this).onPrepareMenu(it) }))

internal val Toolbar.R: MenuBuilder.Callback? get() = ToolbarInternals.menuBuilderCallback(this)

/** A Play services client: the service proxy its binder calls go to. */
class ServiceClient(private val service: ServiceProxy) {
    fun getService(): Any = service
}
