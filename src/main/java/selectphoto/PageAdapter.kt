/*
 * Supplies the view pager with exactly one page, a new SelectPhotoTabFragment.
 */
package selectphoto

import android.content.Context

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class PageAdapter(
    val context: Context,
    val fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount() = 1
    /**
     * Position is ignored, because with a count of 1 only position 0 is requested.
     */
    override fun createFragment(position: Int) = SelectPhotoTabFragment()
}
