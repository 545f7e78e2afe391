package navutil

import androidx.navigation.NavController
import androidx.navigation.NavOptions

/** Navigates to a destination or action by its id, with the given options. */
fun NavController.navigateTo(resId: Int, navOptions: NavOptions?) = navigate(resId, null, navOptions)
