/*
 * Tests the photo selection screen through SelectScreen's helpers, which start the app against the
 * rule's server with the given device photos, lead to the screen and read its grid, selection
 * count and destination. Each test seeds the fixed photos array or a generated one, acts through
 * clicks and taps, then polls with until. grid returns the screen's items as text in order: date
 * headers, "photo" for a printable picture and the too-small text for one that isn't.
 */
package selectphoto

import android.Manifest
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.StandInBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import selectphoto.SelectScreen.app
import selectphoto.SelectScreen.countText
import selectphoto.SelectScreen.destination
import selectphoto.SelectScreen.grid
import selectphoto.SelectScreen.photo
import selectphoto.SelectScreen.pictures
import selectphoto.SelectScreen.toggle
import selectphoto.SelectScreen.until

/** The photo selection (jobs 19-28), reached from the app's start: home, a paper size picked on its page. */
@RunWith(RobolectricTestRunner::class)
class SelectPhotoTest {
    @get:Rule val backend = StandInBackend()
    private val server get() = backend.server
    /**
     * photo takes an ID, an album and a date; photo 4 at 100 by 100 is too small to print, so the
     * grid marks it and its group selection skips it.
     */
    private val photos = arrayOf(
        photo(1, 10, "2024-05-01"), photo(2, 10, "2024-06-15"), photo(3, 20, "2024-07-20"),
        photo(4, 10, "2024-06-15", width = 100, height = 100),
    )
    /**
     * The label the grid shows in place of "photo" for a picture too small to print.
     */
    private val small = app.getString(R.string.select_photo_size_too_small)

    @Test
    fun gridShowsTheDevicesPhotosByMonthNewestFirstAndAnAlbumPicked() {
        val activity = SelectScreen.open(server.startupBaseUrl, *photos)
        assertTrue(until { grid(activity).size >= 5 })
        // Newest month first: July holds photo 3, June photos 2 and 4 (the latter too small);
        // May's photo 1 comes after the first five items.
        assertEquals(listOf("2024年7月", "photo", "2024年6月", "photo", small), grid(activity).take(5))
        // The album name opens the album row; an album picked shows its photos alone.
        SelectScreen.clickText(activity, app.getString(R.string.select_photo_album_all))
        assertTrue(until { SelectScreen.nodes(activity.window.decorView).any { "album20" in SelectScreen.own(it) } })
        SelectScreen.clickText(activity, "album20")
        // Album 20 holds only photo 3, so the grid is July's header and one photo.
        assertTrue(until { grid(activity) == listOf("2024年7月", "photo") })
        // The search field's close button leaves the pages swipeable.
        activity.findViewById<android.view.View>(R.id.search_close_btn).performClick()
        assertTrue(activity.findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled)
    }

    @Test
    fun mediaPermissionIsAskedAndAskedAgainAfterARefusal() {
        // Starts without the media permissions; picking a size leads to the selection screen,
        // which asks for them.
        val activity = SelectScreen.start(server.startupBaseUrl, *photos, granted = false)
        SelectScreen.pickSize(activity)
        val media = arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_MEDIA_LOCATION)
        assertTrue(until { shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList() == media.toList() })
        val refused = shadowOf(activity).lastRequestedPermission
        // Both are refused; the app then shows an alert whose positive button asks again, seen as
        // a new request object.
        activity.onRequestPermissionsResult(refused.requestCode, media, IntArray(2) { PackageManager.PERMISSION_DENIED })
        assertTrue(until { ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing } })
        val dialog = ShadowDialog.getShownDialogs().last { it is AlertDialog && it.isShowing } as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(until { shadowOf(activity).lastRequestedPermission.let { it !== refused && it.requestedPermissions.toList() == media.toList() } })
    }

    @Test
    fun aPhotoAndADateGroupAreSelectedAndUnselectedThenTheSelectionGoesOnToConfirm() {
        val activity = SelectScreen.open(server.startupBaseUrl, *photos)
        val next = activity.findViewById<android.view.View>(R.id.button)
        assertTrue(until { pictures(activity).size >= 2 })
        // The next button stays disabled until at least one photo is selected.
        assertFalse(next.isEnabled)
        toggle(pictures(activity)[0])
        assertTrue(until { countText(activity) == "1枚選択中" && next.isEnabled })
        toggle(pictures(activity)[0])
        assertTrue(until { countText(activity) == "0枚選択中" && !next.isEnabled })
        // June's header selects the group's photos large enough to print: one of two.
        SelectScreen.clickText(activity, "2024年6月")
        assertTrue(until { countText(activity) == "1枚選択中" })
        next.performClick()
        assertTrue(until { destination(activity) == R.id.confirmSelectPhotoFragment })
    }

    @Test
    fun aDateGroupIsSelectedUpToTheThousandthPhoto() {
        // 1001 photos in one month; withFile is true only for IDs above 990.
        val many = (1L..1001L).map { photo(it, 10, "2024-05-01", withFile = it > 990) }.toTypedArray()
        val activity = SelectScreen.open(server.startupBaseUrl, *many)
        assertTrue(until { grid(activity).firstOrNull() == "2024年5月" })
        SelectScreen.clickText(activity, "2024年5月")
        // A longer limit of 60_000 for selecting a thousand photos; the selection stops at 1000
        // and an alert is shown.
        assertTrue(until(60_000) { countText(activity) == "1000枚選択中" })
        assertTrue(until { ShadowDialog.getShownDialogs().any { it.isShowing && it is AlertDialog } })
    }

    @Test
    fun sortMenuTurnsTheOrderAndTheGrouping() {
        val activity = SelectScreen.open(server.startupBaseUrl, *photos)
        assertTrue(until { grid(activity).firstOrNull() == "2024年7月" })
        // Opens the sort popup and taps the row showing the given text.
        fun menu(row: String) {
            activity.findViewById<android.view.View>(R.id.sortButton).performClick()
            val popup = shadowOf(app).latestPopupWindow
            assertTrue(popup.isShowing)
            SelectScreen.tapView(popup.contentView, row)
        }
        fun headers() = grid(activity).filter { it.startsWith("2024") }
        menu(app.getString(R.string.display_method_sort_old))
        // Oldest first: the headers, 2024 months 5 to 7 here, come out in ascending string order.
        assertTrue(until { headers().size >= 2 && headers() == headers().sorted() })
        menu(app.getString(R.string.display_method_day))
        // Grouping by day: no header ends with the month suffix.
        assertTrue(until { headers().isNotEmpty() && headers().none { it.endsWith("月") } })
    }

    @Test
    fun backGoesHomeAndTheToolbarsUpOpensTheHelp() {
        val activity = SelectScreen.open(server.startupBaseUrl, *photos)
        // Back from the selection returns to the paper size screen.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(until { destination(activity) == R.id.selectPaperSizeFragment })
        SelectScreen.pickSize(activity)
        SelectScreen.closeTutorial()
        // The toolbar's up button opens the help in the web view destination.
        SelectScreen.up(activity)
        assertTrue(until { destination(activity) == R.id.commonWebViewFragment })
    }
}
