// Stand-in (see listitems/BaseItem.kt): a group of items shown one after another.
package items

import listitems.BaseItem

class ItemGroup {
    val items = mutableListOf<BaseItem<*>>()

    fun add(item: BaseItem<*>) {
        items.add(item)
    }
}
