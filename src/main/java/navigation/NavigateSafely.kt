/*
 * Wraps navigate so that a missing action becomes a silent no-op instead of an exception.
 */
package navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

/**
 * Navigates by the directions only when the current destination has their action, so a second tap
 * (or a call after the screen already left) does nothing; DialogHelper.navigateSafely does the same
 * for a bare action id.
 */
fun NavController.navigateSafely(directions: NavDirections, navOptions: NavOptions? = null) {
    // A null current destination, as before any graph is set, also skips navigation, and so does
    // an id the destination doesn't know.
    if (currentDestination?.getAction(directions.actionId) != null) {
        navigate(directions, navOptions)
    }
}
