/*
 * Exercises the splash screen's three outcomes against StandInServer. In the first it hands over
 * to the paper size screen. In the second the server is unreachable, an error dialog shows and
 * retrying keeps the splash. In the third the server wants an update, and the dialog's OK opens
 * the store link. Each test starts the activity through AppRun and polls with runUntil. tearDown
 * clears the startup property that AppRun.start sets, even when a test fails before its own
 * finally.
 */
package jp.pelterio.photoprint2

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StandInServer

/** The app's start: from PhotoApp and MainActivity through the splash's check against the backend. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun tearDown() {
        System.clearProperty(StandInServer.STARTUP_PROPERTY)
    }

    @Test
    fun splashHandsOverToTheHomeScreenOnceTheStartupInfoIsThere() {
        val server = StandInServer.start()
        try {
            val nav = AppRun.navController(AppRun.start(server.startupBaseUrl))
            assertTrue(AppRun.runUntil { nav.currentDestination?.id == R.id.selectPaperSizeFragment })
        } finally {
            server.stop()
        }
    }

    @Test
    fun splashShowsTheErrorAndStaysWhenTheServerIsDown() {
        // A server that is started and stopped at once gives a real address with nothing
        // listening, so the startup request fails.
        val down = StandInServer.start().also { it.stop() }
        val nav = AppRun.navController(AppRun.start(down.startupBaseUrl))
        assertTrue(AppRun.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.isNotEmpty())
        // OK checks again: the server is still down, so the error comes back and the splash stays.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The check waits for a different dialog instance to be showing, so the first dialog,
        // still the latest, cannot pass it.
        assertTrue(AppRun.runUntil { ShadowDialog.getLatestDialog().let { it !== dialog && it?.isShowing == true } })
        assertEquals(R.id.splashFragment, nav.currentDestination?.id)
    }

    @Test
    fun splashAsksForTheUpdateWhenTheServerWantsOneAndOpensTheStore() {
        // Setting upgradeMessage makes the server ask for an update, and the dialog must show
        // exactly this text.
        val server = StandInServer.start().apply { upgradeMessage = "update please" }
        try {
            val activity = AppRun.start(server.startupBaseUrl)
            assertTrue(AppRun.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("update please", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // peekNextStartedActivity reads the intent the activity launched without consuming it.
            // Its data must be the server's store/ path.
            assertTrue(AppRun.runUntil { shadowOf(activity).peekNextStartedActivity()?.dataString == server.baseUrl + "store/" })
            // The splash stays the current destination after the store is opened.
            assertEquals(R.id.splashFragment, AppRun.navController(activity).currentDestination?.id)
        } finally {
            server.stop()
        }
    }
}
