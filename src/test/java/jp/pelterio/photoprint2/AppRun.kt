/*
 * Drives the app under Robolectric for the start tests. start installs AndroidKeyStoreProvider and
 * sets the StandInServer startup property before it builds MainActivity, and that order matters
 * for anything the activity reads while it is created. navController finds the activity's nav
 * host. runUntil pumps the main looper while it polls a condition. texts walks a window's views
 * and Compose semantics to collect what is on screen.
 */
package jp.pelterio.photoprint2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import jp.pelterio.photoprint2.ui.MainActivity
import keystore.AndroidKeyStoreProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/**
 * Starts the app as Android does (PhotoApp is already there; MainActivity is created, started and resumed) with
 * its startup request pointed at startupBaseUrl, and runs its main looper while its work comes back.
 */
object AppRun {
    fun start(startupBaseUrl: String): MainActivity {
        // The provider is installed and the property set before buildActivity, so both are in
        // place when setup() creates, starts and resumes MainActivity.
        AndroidKeyStoreProvider.install()
        System.setProperty(StandInServer.STARTUP_PROPERTY, startupBaseUrl)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    fun navController(activity: MainActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** Runs the main looper until done() holds or timeoutMillis pass; true when it held. */
    fun runUntil(timeoutMillis: Long = 30_000, done: () -> Boolean): Boolean {
        // The deadline is by wall clock. Each round idles the main looper, checks done(), then
        // sleeps 20 ms so work on other threads can post back. With the default 30_000 that is at
        // most about 1,500 rounds.
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** The texts a window shows, in view order: TextViews' and Compose's. */
    fun texts(view: View): List<String> = when {
        // A view that is not visible yields nothing, and its children are never visited because
        // the recursion stops here.
        view.visibility != View.VISIBLE -> emptyList()
        // A Compose root is read through its unmerged semantics tree rather than its child views,
        // so each text node counts on its own.
        view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        // Empty TextViews are dropped, so blank labels never appear as lines.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first: a node's own Text values come before its children's, so the result follows tree
     * order. Text is a list because one node can hold several.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
