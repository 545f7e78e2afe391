/*
 * Checks the photo viewer opened from the select grid, with four device photos in buckets 10 and
 * 20, one of them only 100x100. Tapping the first grid picture opens the viewer, whose pager is
 * expected to hold three pages. Two buttons page forward and back, two others toggle the shown
 * photo's selection together with the count text, and up returns to a grid that keeps the
 * selection.
 */
package selectphoto

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.StandInBackend
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import selectphoto.SelectScreen.countText
import selectphoto.SelectScreen.destination
import selectphoto.SelectScreen.photo
import selectphoto.SelectScreen.pictures
import selectphoto.SelectScreen.until

/** The photo viewer (jobs 29-31), opened from the photo selection's grid as the app reaches it. */
@RunWith(RobolectricTestRunner::class)
class ViewPhotoTest {
    @get:Rule val backend = StandInBackend()
    private val server get() = backend.server

    @Test
    fun viewerPagesThroughTheAlbumTogglesThePhotoShownAndReturnsToTheGrid() {
        // Photos 1, 2 and 4 share bucket 10 and photo 3 is in bucket 20. Photo 4 has photo 2's
        // date but is only 100x100, so of the four only three are expected as pages.
        val activity = SelectScreen.open(
            server.startupBaseUrl, photo(1, 10, "2024-05-01"), photo(2, 10, "2024-06-15"), photo(3, 20, "2024-07-20"),
            photo(4, 10, "2024-06-15", width = 100, height = 100),
        )
        assertTrue(until { pictures(activity).isNotEmpty() })
        // Tapping the picture cell itself, not its selection mark, opens the viewer.
        SelectScreen.click(pictures(activity)[0])
        assertTrue(until { destination(activity) == R.id.viewPhotoFragment })
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        // The album's photos large enough to print, newest first: three pages.
        assertTrue(until { pager.adapter?.itemCount == 3 })
        // The pager's moves after these two clicks show updateButton pages forward and
        // actionButton pages back.
        activity.findViewById<View>(R.id.updateButton).performClick()
        assertTrue(until { pager.currentItem == 1 })
        activity.findViewById<View>(R.id.actionButton).performClick()
        assertTrue(until { pager.currentItem == 0 })
        // After each tap exactly one of these two shows: hideButton selects the photo and
        // showButton deselects it.
        val select = activity.findViewById<View>(R.id.hideButton)
        val selected = activity.findViewById<View>(R.id.showButton)
        val count = activity.findViewById<TextView>(R.id.countText)
        select.performClick()
        assertTrue(until { selected.visibility == View.VISIBLE && count.text == "1枚選択中" })
        selected.performClick()
        assertTrue(until { select.visibility == View.VISIBLE && count.text == "0枚選択中" })
        // Selected again, so the count that carries back to the grid is 1.
        select.performClick()
        assertTrue(until { count.text == "1枚選択中" })
        SelectScreen.up(activity)
        assertTrue(until { destination(activity) == R.id.selectPhotoFragment })
        assertTrue(until { countText(activity) == "1枚選択中" })
    }
}
