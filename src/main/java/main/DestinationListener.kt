/*
 * Re-applies the action bar title and up arrow on each destination change.
 */
package main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * Keeps the action bar in step with the navigation: a destination's label becomes the title, and
 * every destination but the graph's start shows the up arrow.
 */
class DestinationListener(private val activity: AppCompatActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // An activity without a support action bar is skipped entirely.
        val actionBar = activity.supportActionBar ?: return
        // A destination without a label keeps the previous title instead of clearing it.
        destination.label?.let { actionBar.title = it }
        // Compared against the root graph's start id, so even the start of a nested graph shows
        // the arrow.
        actionBar.setDisplayHomeAsUpEnabled(destination.id != controller.graph.startDestinationId)
    }
}
