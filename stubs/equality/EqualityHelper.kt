// Stand-in (see listitems/BaseItem.kt): items are equal when of one class with equal equalityFields.
package equality

import listitems.BaseItem

object EqualityHelper {
    @JvmStatic
    fun areEqual(item: BaseItem<*>, other: Any?): Boolean =
        other != null && item.javaClass == other.javaClass && item.equalityFields().contentDeepEquals((other as BaseItem<*>).equalityFields())
}
