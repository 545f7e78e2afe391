/*
 * Keeps its own copy of the rows and redraws the whole list on each submit. Each bind launches a
 * coroutine in the view lifecycle scope of the fragment reached through the row's listener, where
 * PictureCellBinder fills the row.
 */
package app.confirmselect

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import databinding.ButtonHolder
import kotlinx.coroutines.launch

/**
 * The confirm screen's list: one row (item_confirm_select_photo) per selected picture, bound by
 * PictureCellBinder in the screen's view scope (measuring the image suspends).
 */
class ConfirmSelectAdapter : RecyclerView.Adapter<ConfirmSelectAdapter.RowHolder>() {

    class RowHolder(val binding: ButtonHolder) : RecyclerView.ViewHolder(binding.root)

    private val items = ArrayList<PictureItemState>()

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<*>) {
        items.clear()
        /**
         * Each element is cast to PictureItemState; a foreign element throws partway, after the
         * old rows were cleared.
         */
        list.forEach { items.add(it as PictureItemState) }
        /**
         * The whole list is replaced, so everything is redrawn; the lint suppression above covers
         * this.
         */
        notifyDataSetChanged()
    }

    /**
     * Does not notify the RecyclerView, so the rows on screen stay until the next submitList.
     */
    fun clearItems() = items.clear()

    fun update(list: List<PictureItemState>) = submitList(list)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(ButtonHolder.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        // The launch follows the fragment's view lifecycle, so a pending bind is cancelled when
        // the view is destroyed.
        item.listener.fragment.viewLifecycleOwner.lifecycleScope.launch {
            PictureCellBinder(holder.binding, item).bind()
        }
    }
}
