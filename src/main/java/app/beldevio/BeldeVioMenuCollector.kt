/*
 * Shows or hides an action-bar menu item and its notification label from each emitted string. A
 * non-empty string shows the item and label, clears the container's padding and makes the view
 * clickable. An empty string hides the item, adds end padding and removes the click listener.
 */
package app.beldevio

import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import clickactions.ClickAction as FragmentClickListener
import jp.pelterio.photoprint2.ui.beldevio.BeldeVioFragment
import kotlinx.coroutines.flow.FlowCollector
import jp.pelterio.photoprint2.R

class BeldeVioMenuCollector(
    private val fragment: BeldeVioFragment,
    private val item: MenuItem,
    private val menu: Menu,
    private val view: View
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.length > 0) {
            item.isVisible = true
            menu.findItem(R.id.action_bar_container)?.actionView?.setPaddingRelative(0, 0, 0, 0)
            // Icon and text are only made visible here; the empty branch leaves their visibility
            // as is and hides only the item.
            view.findViewById<ImageView>(R.id.action_bar_notification_icon).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.action_bar_notification_text).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.action_bar_notification_text).text = value
            view.setOnClickListener(FragmentClickListener(4, fragment))
        } else {
            item.isVisible = false
            // 10dp of end padding while the label is hidden
            val padding = (10 * fragment.resources.displayMetrics.density).toInt()
            // With a density of 2.75 the padding is 27 px, because 27.5 is truncated by toInt.
            menu.findItem(R.id.action_bar_container)?.actionView?.setPaddingRelative(0, 0, padding, 0)
            view.setOnClickListener(null)
        }
    }
}
