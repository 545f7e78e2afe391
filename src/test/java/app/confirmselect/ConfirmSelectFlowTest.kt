/*
 * Checks the list confirm screen end to end under Robolectric on a fixed 411 by 891 dp screen. It
 * covers row previews, the quantity stepper and delete, the two print option switches, the number
 * picker and large-order warnings, and the help, trimming, add-photos and order routes, including
 * a photo whose file disappears. Each test reaches the screen through ConfirmRun.toConfirm at
 * paper size L. Rows are found through row, which waits until the RecyclerView has bound the
 * picture's holder. Tests check both what shows and what the picture store holds, which stored
 * reads off the main thread.
 */
package app.confirmselect

import android.content.DialogInterface
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.localphotos.DevicePhotos
import java.text.SimpleDateFormat
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.StandInBackend
import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import app.confirmselect.ConfirmRun.photo

/** The list confirm screen (ConfirmSelectPhotoFragment) from the app's start: home, select, on to confirm. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ConfirmSelectFlowTest {
    @get:Rule val backend = StandInBackend()
    private val server get() = backend.server

    private fun confirm(vararg photos: DevicePhotos.Photo) = ConfirmRun.toConfirm(server.startupBaseUrl, "L", *photos)

    /**
     * Fails with ClassCastException whenever the current fragment is not the confirm screen.
     */
    private val ConfirmRun.Run.screen get() = fragment as ConfirmSelectPhotoFragment

    /** The row of a picture, once it is bound (its quantity shows). */
    private fun ConfirmRun.Run.row(pictureId: String): View {
        val list = screen.binding.recyclerView
        // A row counts as bound when a view holder exists at the picture's position and its
        // quantity text is non-empty; a position with no holder keeps waiting until the timeout.
        check(jp.pelterio.photoprint2.AppRun.runUntil {
            val index = screen.viewModel.uiState.value.pictures.indexOfFirst { it.pictureId == pictureId }
            index >= 0 && list.findViewHolderForAdapterPosition(index)
                ?.itemView?.findViewById<TextView>(R.id.quantityText)?.text?.isNotEmpty() == true
        }) { "no row $pictureId: ${screen.viewModel.uiState.value} list ${list.width}x${list.height} ${list.childCount} of ${list.adapter?.itemCount} ${layoutOf(screen.binding.root)}" }
        // Looked up again after the wait, since the list may have changed while it ran.
        val index = screen.viewModel.uiState.value.pictures.indexOfFirst { it.pictureId == pictureId }
        return screen.binding.recyclerView.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /**
     * Renders the view tree as class names and heights for the timeout message in row.
     */
    private fun layoutOf(v: View): String = v.javaClass.simpleName + "(" + v.height + (if (v is android.view.ViewGroup) (0 until v.childCount).joinToString(",", ":") { layoutOf(v.getChildAt(it)) } else "") + ")"

    private fun ConfirmRun.Run.quantity(pictureId: String) = row(pictureId).findViewById<TextView>(R.id.quantityText).text.toString()

    /**
     * Rows are keyed by pictureId; if two share an id, the later one is kept.
     */
    private fun stored() = ConfirmRun.io { ConfirmRun.component.pictureRepository.get().selectAll() }.associateBy { it.pictureId }

    /**
     * The cast fails if the most recent dialog is not an AlertDialog.
     */
    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun listShowsThePhotosWithQuantitiesThatTheStepperAndDeleteChangeAndSavesThePrintOptions() {
        // Photo 2 is portrait and carries a capture date; photo 1 has none.
        val run = confirm(photo(1, 1600, 1200), photo(2, 900, 1600, "2020:05:06 07:08:09"))
        // Each row shows its photo, cropped to fill the preview (the Glide stand-in decodes it; it does not transform).
        fun preview(id: String) = run.row(id).findViewById<android.widget.ImageView>(R.id.photoImage)
        // Waiting for both drawables makes sure both rows are bound and their images decoded
        // before the checks.
        run.until { preview("1").drawable != null && preview("2").drawable != null }
        assertEquals(android.widget.ImageView.ScaleType.CENTER_CROP, preview("2").scaleType)
        // A newly picked photo starts at quantity 1.
        assertEquals("1", run.quantity("1"))

        // Plus, then minus to 0: the delete button takes the minus button's place.
        run.row("1").findViewById<View>(R.id.plusButton).performClick()
        run.until { run.quantity("1") == "2" }
        // The stepper saves at once, so the store already holds 2.
        assertEquals(2, stored().getValue("1").quantity)
        // n = 0 takes the quantity from 2 to 1, and n = 1 takes it from 1 to 0; each click waits
        // for the shown value before the next.
        repeat(2) { n -> run.row("1").findViewById<View>(R.id.minusButton).performClick(); run.until { run.quantity("1") == "${1 - n}" } }
        run.until { run.row("1").findViewById<View>(R.id.deleteButton).visibility == View.VISIBLE }
        assertEquals(View.GONE, run.row("1").findViewById<View>(R.id.minusButton).visibility)

        // Delete asks first; OK removes the photo from the list and the store.
        run.row("1").findViewById<View>(R.id.deleteButton).performClick()
        // The positive button confirms the delete; the store is checked only after the list has
        // changed.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        run.until { run.screen.viewModel.uiState.value.pictures.map { it.pictureId } == listOf("2") }
        assertEquals(setOf("2"), stored().keys)

        // White border and date print are saved; date print reads the capture date from the file.
        val printProperty = ConfirmRun.component.printPropertyRepository.get()
        // openAllSwitch drives white edge and smallAllSwitch drives date print, each read back
        // from the print property store.
        run.screen.binding.openAllSwitch.performClick()
        run.until { printProperty.getIsWhiteEdge() }
        run.screen.binding.smallAllSwitch.performClick()
        // Turning on date print also fills tookAt for the remaining photo from its EXIF date.
        run.until { printProperty.getIsDatePrint() && stored().getValue("2").tookAt != null }
        // The expected value is the EXIF string parsed in the JVM's default time zone, with its
        // milliseconds divided by 1000, so tookAt is in epoch seconds.
        assertEquals(SimpleDateFormat("yyyy:MM:dd HH:mm:ss").parse("2020:05:06 07:08:09")!!.time / 1000, stored().getValue("2").tookAt)
    }

    @Test
    fun numberPickerSetsAQuantityUpTo999AndALargeOrderIsWarnedBeforeTheOrder() {
        val run = confirm(photo(1))
        // Opens the quantity sheet from the row's quantity text and sets the picker to the given
        // quantity.
        fun pick(quantity: Int) {
            run.row("1").findViewById<View>(R.id.quantityText).performClick()
            run.until { run.screen.childFragmentManager.findFragmentByTag("NUMBER_PICKER_BOTTOM_SHEET_FRAGMENT_TAG")?.isResumed == true }
            val sheet = run.screen.childFragmentManager.findFragmentByTag("NUMBER_PICKER_BOTTOM_SHEET_FRAGMENT_TAG") as PictureQuantityFragment
            run.until { sheet.dialog?.window?.decorView?.let { ConfirmRun.find(it, NumberPicker::class.java) } != null }
            val picker = ConfirmRun.find(sheet.dialog!!.window!!.decorView, NumberPicker::class.java)!!
            assertEquals(999, picker.maxValue)
            picker.value = quantity
            // Setting value from code does not notify the picker's listener, so the change from 1
            // is delivered by hand.
            shadowOf(picker).onValueChangeListener.onValueChange(picker, 1, quantity)
            // The OK button is found as a Compose node by its text, in the sheet's window.
            run.click(run.activity.getString(android.R.string.ok))
            // Done once the row shows the new quantity and the sheet has been removed.
            run.until { run.quantity("1") == "$quantity" && run.screen.childFragmentManager.findFragmentByTag("NUMBER_PICKER_BOTTOM_SHEET_FRAGMENT_TAG") == null }
        }
        // 20 of a photo at a small total: the warning names the order's quantity limit; cancel stays.
        pick(20)
        run.screen.binding.confirmButton.performClick()
        // multi_print_4 is filled with the quantity 20; 20 prints at 30 make 600, well under the
        // 4000 total.
        assertEquals(String.format(run.activity.getString(R.string.multi_print_4), 20),
            latestAlert().findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Cancel keeps the screen, and nothing is ordered.
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(R.id.confirmSelectPhotoFragment, run.nav.currentDestination?.id)

        pick(999)
        run.until { run.quantity("1") == "999" }
        // The picked quantity is saved as is, 999 at the upper bound.
        assertEquals(999, stored().getValue("1").quantity)
        // At the cap the plus button is off.
        assertFalse(run.row("1").findViewById<View>(R.id.plusButton).isEnabled)

        // 20 or more of a photo and a total of 4000 or more (999 at 30): the warning comes first; OK goes on to the order.
        run.screen.binding.confirmButton.performClick()
        val warning = latestAlert()
        assertEquals(run.activity.getString(R.string.multi_print_5), warning.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // OK on the warning goes straight on to the order screen.
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        run.until { run.nav.currentDestination?.id == R.id.orderFragment }
    }

    @Test
    fun helpTrimmingMorePhotosAndOrderAreReachedAndAPhotoWhoseFileIsGoneIsDropped() {
        val run = confirm(photo(1), photo(2))
        // Waits until photo 2's row is bound, so both rows have been shown before leaving the
        // screen.
        run.row("2")
        // The paper help page opens in the common web view.
        run.screen.binding.infoButton.performClick()
        run.until { run.nav.currentDestination?.id == R.id.commonWebViewFragment }
        // The help URL arrives as the url argument; only the end of its path is checked.
        assertTrue(run.nav.currentBackStackEntry!!.arguments!!.getString("url")!!.endsWith("/webview/sampleshop/help/paper"))

        // Photo 2 leaves the device meanwhile: back on the screen it is dropped, without an error dialog.
        DevicePhotos.photos.removeIf { it.id == 2L }
        run.nav.popBackStack()
        run.until { run.nav.currentDestination?.id == R.id.confirmSelectPhotoFragment }
        run.until { stored().keys == setOf("1") && run.screen.viewModel.uiState.value.pictures.size == 1 }
        // A dialog shown earlier doesn't matter; only one still showing fails this.
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })

        // A photo opens in trimming.
        run.row("1").findViewById<View>(R.id.photoImage).performClick()
        run.until { run.nav.currentDestination?.id == R.id.trimmingFragment }
        // Trimming gets the tapped picture's id as its pictureId argument.
        assertEquals("1", run.nav.currentBackStackEntry!!.arguments!!.getString("pictureId"))
        run.nav.popBackStack()
        run.until { run.nav.currentDestination?.id == R.id.confirmSelectPhotoFragment }

        // Add photos goes back to the selection, the confirm screen off the stack.
        run.screen.binding.footer.actionButton.performClick()
        run.until { run.nav.currentDestination?.id == R.id.selectPhotoFragment }
        // getBackStackEntry throws when the destination is not on the stack; runCatching turns
        // that into null.
        assertNull(runCatching { run.nav.getBackStackEntry(R.id.confirmSelectPhotoFragment) }.getOrNull())

        // On again, and a small order goes straight to the order screen.
        run.activity.findViewById<View>(R.id.bottomBar).findViewById<View>(R.id.button).performClick()
        run.until { run.nav.currentDestination?.id == R.id.confirmSelectPhotoFragment }
        // Waits for the row, so the screen's picture list is loaded before confirming.
        run.row("1")
        run.screen.binding.confirmButton.performClick()
        run.until { run.nav.currentDestination?.id == R.id.orderFragment }
        // The order screen opens on top of the confirm screen, which stays on the back stack;
        // getBackStackEntry would throw otherwise.
        assertNotNull(run.nav.getBackStackEntry(R.id.confirmSelectPhotoFragment))
    }
}
