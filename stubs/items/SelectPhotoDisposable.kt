// Stand-in (see listitems/BaseItem.kt): the RecyclerView adapter that shows groups of items, each
// row inflated from its item's layout and bound by the item.
package items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import listitems.BaseItem

class SelectPhotoDisposable : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = mutableListOf<ItemGroup>()
    private val rows: List<BaseItem<*>> get() = items.flatMap { it.items }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun addItems(groups: List<ItemGroup>) {
        items.addAll(groups)
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = rows[position].layoutRes

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        rows[position].bindView(holder.itemView, position)
    }
}
