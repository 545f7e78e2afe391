// Stand-in for a list-item library's bindable item (a Groupie-style library, not served), under the
// name the code uses: an item knows its layout, makes its view binding and binds it at a position.
package listitems

import android.view.View
import androidx.viewbinding.ViewBinding

abstract class BaseItem<VB : ViewBinding> {
    abstract val layoutRes: Int
    abstract fun createBinding(view: View): VB
    abstract fun bindItem(binding: VB, position: Int)

    /** The values that make two items of one class equal. */
    open fun equalityFields(): Array<*> = emptyArray<Any>()

    /** Creates this item's binding for view and binds it. */
    fun bindView(view: View, position: Int) = bindItem(createBinding(view), position)
}
