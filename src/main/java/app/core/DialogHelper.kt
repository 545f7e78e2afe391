/*
 * Static helpers, which @JvmStatic lets Java callers use as plain static methods. A dialog is
 * created from its class name through the fragment manager's factory and shown under its tag, and
 * it is later found and dismissed under that same tag. Navigation goes straight to the
 * NavController.
 */
package app.core

import android.graphics.RectF
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

/**
 * The screens' shared dialog and navigation steps: a dialog is shown once per tag, and a
 * navigation goes from the screen's NavController.
 */
object DialogHelper {
    /** The dialog each tag shows. */
    private val dialogs = mapOf(
        "LOADING_DIALOG_TAG" to "app.ui2.LottieLoadingDialog",
        "RESTART_DIALOG_FRAGMENT_TAG" to "app.beldevio.RestartDialogFragment",
        "WEB_VIEW_DIALOG_FRAGMENT_TAG" to "app.webview.WebViewDialogFragment",
        "PROCESS_DIALOG_FRAGMENT_TAG" to "trimming.LottieDialogFragment",
        "COMPLETE_DIALOG_FRAGMENT_TAG" to "trimming.LoadingDialogFragment",
    )

    /**
     * Shows the tag's dialog with args unless one with that tag is already there; setUp runs on
     * the new dialog before it is shown.
     */
    @JvmStatic
    fun showDialog(fragmentManager: FragmentManager, tag: String, args: Bundle?, setUp: DialogFragment.() -> Unit) {
        // A dialog already added under this tag wins, so a second call neither replaces it nor
        // runs setUp.
        if (fragmentManager.findFragmentByTag(tag) != null) return
        // The class name comes from the map. An unknown tag makes getValue throw
        // NoSuchElementException, and a name that matches no class fails inside instantiate.
        val dialog = fragmentManager.fragmentFactory
            .instantiate(DialogHelper::class.java.classLoader!!, dialogs.getValue(tag)) as DialogFragment
        // Arguments are set before setUp and show, so setUp can read or adjust them.
        dialog.arguments = args
        dialog.setUp()
        dialog.show(fragmentManager, tag)
    }

    @JvmStatic
    fun showDialogFragment(fragmentManager: FragmentManager, tag: String, args: Bundle?, setUp: DialogFragment.() -> Unit) =
        showDialog(fragmentManager, tag, args, setUp)

    /** Dismisses the dialog shown under tag, if there is one. */
    @JvmStatic
    fun dismissDialog(fragmentManager: FragmentManager, tag: String) {
        (fragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    @JvmStatic
    fun dismiss(fragmentManager: FragmentManager, tag: String) = dismissDialog(fragmentManager, tag)

    @JvmStatic
    fun navigate(navController: NavController, resId: Int, navOptions: NavOptions? = null) {
        // No arguments Bundle is passed, and an id the current destination cannot reach makes
        // NavController throw.
        navController.navigate(resId, null, navOptions)
    }

    /** Navigates only when the current destination has the action (a second tap does nothing). */
    @JvmStatic
    fun navigateSafely(navController: NavController, resId: Int, navOptions: NavOptions? = null) {
        // A destination id, or an action the current destination lacks, gives null here, so the
        // call is skipped.
        if (navController.currentDestination?.getAction(resId) != null) {
            navController.navigate(resId, null, navOptions)
        }
    }

    @JvmStatic
    fun show(navController: NavController, directions: NavDirections, navOptions: NavOptions?) {
        navController.navigate(directions, navOptions)
    }

    /** Turns the rectangle by 90 degrees about its centre: width and height swap. */
    @JvmStatic
    fun rotateRect(rect: RectF) {
        val centerX = rect.centerX()
        val centerY = rect.centerY()
        // Half sizes swap: a 100 by 50 rect at 0,0 becomes 25,-25,75,75 around the same centre
        // (50,25).
        val halfWidth = rect.height() / 2
        val halfHeight = rect.width() / 2
        rect.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight)
    }
}
