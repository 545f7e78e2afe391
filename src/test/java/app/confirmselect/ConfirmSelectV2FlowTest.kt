/*
 * Drives the Compose confirm screen end to end under Robolectric. ConfirmRun brings the app to the
 * point where two photos are picked, and the test then navigates straight to the V2 destination.
 * From there it clicks through the guide, the list, the stepper, the face check, delete, trim,
 * order and help, in that order, because each step relies on the state the one before it left.
 * Every step clicks by visible text and then polls with run.until on one of three things: the
 * navigation destination, the rendered texts, or the stored pictures read through ConfirmRun.io.
 */
package app.confirmselect

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.confirmselect.ConfirmRun.photo
import app.event.FaceCutEvent
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.StandInBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The Compose confirm screen (ConfirmSelectPhotoFragmentV2). No action leads to it and nothing in the code chooses it
 * (select goes on to the list screen), so it is reached by its destination once the photos are picked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ConfirmSelectV2FlowTest {
    /**
     * The rule supplies the backend; its startup URL is what ConfirmRun starts the app against.
     */
    @get:Rule val backend = StandInBackend()
    private val server get() = backend.server

    /**
     * Reads every stored picture on ConfirmRun's io path; the quantity, deletion and trim checks
     * below compare against it.
     */
    private fun stored() = ConfirmRun.io { ConfirmRun.component.pictureRepository.get().selectAll() }

    @Test
    fun guideListStepperFaceCheckDeleteTrimOrderAndHelp() {
        // Paper "L" with two photos: photo(1) at its default size and photo(2) at 600 by 400. The
        // low-resolution check below expects exactly one of them to fall under the paper's warning
        // size.
        val run = ConfirmRun.toConfirm(server.startupBaseUrl, "L", photo(1), photo(2, 600, 400))
        // Nothing routes here, so the test goes by destination id and waits until the controller
        // reports it.
        run.nav.navigate(R.id.confirmSelectPhotoFragmentV2)
        run.until { run.nav.currentDestination?.id == R.id.confirmSelectPhotoFragmentV2 }
        // Resolves a string resource on the running activity, so clicks match the text the screen
        // actually displays.
        val s = { id: Int -> run.activity.getString(id) }

        // The guide shows the first time: three pages; closed with "don't show again", it is saved off.
        val information = ConfirmRun.component.informationPropertyRepository.get()
        run.click(s(2131951704))
        run.click(s(2131951979))
        // The same button is pressed twice; together with the clicks above, this walks the guide
        // to its closing action.
        repeat(2) { run.click(s(2131951698)) }
        // Polls the saved preference rather than the UI, which proves the close also persisted the
        // don't-show-again choice.
        run.until { !information.getIsShowTutorialDialogV2() }

        // The list: only the photo below the paper's warning size is marked as low resolution.
        run.until { run.texts().count { it == s(R.string.confirm_select_low_resolution) } == 1 }

        // The stepper's plus saves the quantity.
        run.click(s(R.string.confirm_select_plus))
        // Two photos that start at one each, plus the single plus click, give a stored total of 3.
        run.until { stored().sumOf { it.quantity } == 3 }

        // The face check from the settings panel: offered, run over every photo (the stand-in detector finds no face),
        // and its completed dialog closes; the events are recorded.
        run.click(s(R.string.confirm_select_print_settings))
        run.click(s(R.string.confirm_select_face_check))
        run.click(s(2131951665))
        run.click(s(2131951783))
        val events = ConfirmRun.component.eventPropertyRepository.get()
        // containsAll leaves room for other face-cut events recorded along the way; only these two
        // must be present.
        run.until { events.getFaceCutEvents().containsAll(listOf(FaceCutEvent.CHECK_CUTOFF_BUTTON.id, FaceCutEvent.CHECK_CUTOFF_DIALOG_ON.id)) }

        // Delete asks first; OK removes the photo.
        val before = stored().map { it.pictureId }.toSet()
        run.click(s(R.string.confirm_select_delete))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits on both the store and the list: a single trim button means the screen also redrew
        // down to one row.
        run.until { stored().size == 1 && run.texts().count { it == s(R.string.confirm_select_trim) } == 1 }
        val left = stored().single().pictureId
        assertTrue(left in before)

        // Trim opens the photo in trimming; the order button goes on to the order screen.
        run.click(s(R.string.confirm_select_trim))
        run.until { run.nav.currentDestination?.id == R.id.trimmingFragment }
        // Trimming receives the remaining photo through its "pictureId" argument.
        assertEquals(left, run.nav.currentBackStackEntry!!.arguments!!.getString("pictureId"))
        // Each pop is followed by a wait for the confirm screen, so the next click lands there and
        // not on the screen being left.
        run.nav.popBackStack()
        run.until { run.nav.currentDestination?.id == R.id.confirmSelectPhotoFragmentV2 }
        run.click(s(R.string.confirm_select_confirm))
        run.until { run.nav.currentDestination?.id == R.id.orderFragment }
        run.nav.popBackStack()
        run.until { run.nav.currentDestination?.id == R.id.confirmSelectPhotoFragmentV2 }

        // The paper help page.
        run.click(s(R.string.confirm_select_paper_help))
        run.until { run.nav.currentDestination?.id == R.id.commonWebViewFragment }
        // Only the path suffix is checked, because the base of the URL comes from the startup
        // data.
        assertTrue(run.nav.currentBackStackEntry!!.arguments!!.getString("url")!!.endsWith("/webview/sampleshop/help/paper"))
    }
}
