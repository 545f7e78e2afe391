/*
 * Drives the trimming screen through ConfirmRun. Each test reaches confirm with paper L and two
 * photos, opens picture 1 in trimming with the confirm screen's own navigation action, and works
 * the screen with synthetic touch events. The trimming view applies gesture steps only when it
 * draws, so drag and pinch draw onto a small bitmap after their moves. Waits go through run.until,
 * and store checks run on ConfirmRun.io against the component's picture repository. Views looks
 * the screen's views up again each time binding is read.
 */
package trimming

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import java.io.File
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.confirmselect.ActionConfirmSelectPhotoFragmentToTrimmingFragment
import app.confirmselect.ConfirmRun
import app.confirmselect.ConfirmRun.photo
import app.localphotos.DevicePhotos
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.StandInBackend
import jp.pelterio.photoprint2.ui.trimming.TrimmingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The trimming screen's jobs (45-49) from the app's start: home, the L paper, two device photos picked in select,
 * confirm, and a tap on the first photo.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RegionDecoderShadow::class], qualifiers = "w411dp-h891dp")
class TrimmingTest {
    @get:Rule val backend = StandInBackend()
    private val server get() = backend.server

    @Test
    fun tutorialShowsOnceAndATapOnTheFrameLetsThePictureMoveAndTheFrameTurn() {
        // Photo 1 is 2600x2000 here, larger than the default, so the L frame leaves vertical room
        // to move the picture.
        val (run, screen) = openTrimming(photo(1, 2600, 2000))
        // The tutorial shows on the first visit; closing it stores that it is not shown again.
        run.until { ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing } }
        val tutorial = ShadowDialog.getShownDialogs().first { it is AlertDialog && it.isShowing } as AlertDialog
        assertTrue(tutorial.isShowing)
        tutorial.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits until the stored flag turns off, which is how the closed tutorial is remembered.
        run.until { !ConfirmRun.component.informationPropertyRepository.get().getIsShowTrimmingTutorialDialog() }

        val view = screen.binding.imageView
        // The rotate controls also tell the mode: hidden while fixed, shown once a tap on the
        // frame frees the picture.
        val rotate = screen.requireView().findViewById<View>(R.id.rotateControls)
        // Fixed mode first: a drag moves nothing, and the rotate button is hidden.
        assertEquals(View.GONE, rotate.visibility)
        // The trim before any gesture, kept to compare after the drag.
        val fitted = view.getTrimRect()
        // The tap is repeated every round because the view takes no touches until its print
        // settings arrive.
        run.until { tap(view, view.frameRect.centerX(), view.frameRect.centerY()); rotate.visibility == View.VISIBLE }

        // The 2600x2000 photo fills the L frame's width; an upward drag moves the trim down, up to the photo's edge.
        drag(view, view.frameRect.centerX(), view.frameRect.centerY(), -20f)
        // The trim after the drag has moved it.
        val moved = view.getTrimRect()
        assertNotEquals(fitted, moved)
        // The drag moves the trim further down than the photo leaves room for, so its bottom stops
        // at 2000, the photo's height, within 1 px.
        assertEquals(2000f, moved.bottom.toFloat(), 1f)
        // Confirm stays enabled after the picture has moved.
        assertTrue(screen.binding.confirmButton.isEnabled)

        // The frame turns upright, the photo fitted to it (its 1401x2000 trim keeps the paper's 1000x1000 minimum).
        rotate.performClick()
        // On this photo the turn is accepted, so rotate reads 90; on the default photo the next
        // test expects 0.
        assertEquals(90, view.rotate)
        val upright = view.getTrimRect()
        // The rectangle is the failure message, so a miss shows its values.
        assertTrue(upright.toString(), upright.height() > upright.width())

        // Spreading two fingers zooms in: the trim gets smaller.
        pinch(view, view.frameRect.centerX(), view.frameRect.centerY())
        // pinch spreads the fingers from 500 to 620 px apart, so the zoom grows and the trim
        // shrinks in both width and height.
        val zoomed = view.getTrimRect()
        assertTrue("$upright -> $zoomed", zoomed.width() < upright.width() && zoomed.height() < upright.height())
    }

    @Test
    fun aTooSmallTurnIsRefusedAndNextAndPreviousPageThroughThePicturesAndBackGoesToConfirm() {
        // Both photos at the default size, 1600x1200 for photo 1.
        val (run, screen) = openTrimming()
        // Dismisses the tutorial if one shows, without pressing its OK.
        ShadowDialog.getLatestDialog()?.dismiss()
        // On a 1600x1200 photo an upright frame would keep 841x1200, under the paper's 1000x1000: the frame stays.
        val view = screen.binding.imageView
        val rotate = screen.requireView().findViewById<View>(R.id.rotateControls)
        run.until { tap(view, view.frameRect.centerX(), view.frameRect.centerY()); rotate.visibility == View.VISIBLE }
        val before = view.getTrimRect()
        rotate.performClick()
        // Refused: rotate stays 0 and the trim does not change.
        assertEquals(0, view.rotate)
        assertEquals(before, view.getTrimRect())

        val indicator = screen.requireView().findViewById<TextView>(R.id.pageIndicator)
        val first = indicator.text.toString()
        // The text ends in the total, 2 pictures. The first page's full text is kept to compare
        // after paging.
        assertTrue(first, first.endsWith(" / 2"))

        screen.binding.nextButton.performClick()
        // The wait needs both the view model's current id and the indicator text to change, so it
        // also covers the screen's update.
        run.until { screen.viewModel.getCurrentPictureId() == "2" && indicator.text.toString() != first }
        screen.binding.previousButton.performClick()
        run.until { screen.viewModel.getCurrentPictureId() == "1" && indicator.text.toString() == first }

        // System back from trimming is expected to return to confirm.
        run.activity.onBackPressedDispatcher.onBackPressed()
        run.until { run.nav.currentDestination?.id == R.id.confirmSelectPhotoFragment }
        // run.fragment is read again; after back it must no longer be the trimming fragment.
        assertFalse(run.fragment is TrimmingFragment)
    }

    @Test
    fun confirmSavesTheTrimmedPhotoAndItsRectangleAndAResetThenConfirmDeletesThem() {
        val (run, screen) = openTrimming()
        ShadowDialog.getLatestDialog()?.dismiss()
        val view = screen.binding.imageView
        // Tapped until the view handles touches (its settings come with the paper's print data).
        run.until { tap(view, view.frameRect.centerX(), view.frameRect.centerY()); screen.requireView().findViewById<View>(R.id.rotateControls).visibility == View.VISIBLE }
        // The fitted trim, which undo is expected to bring back.
        val fitted = view.getTrimRect()
        drag(view, view.frameRect.centerX(), view.frameRect.centerY(), -20f)
        val rect = view.getTrimRect()
        // Confirm saves the trim; the checks that follow poll the repository rather than the
        // screen.
        screen.binding.confirmButton.performClick()
        val pictures = ConfirmRun.component.pictureRepository.get()
        // Read on ConfirmRun.io at each call, so every poll sees the latest stored row. The !!
        // throws if picture 1 is gone.
        fun stored() = ConfirmRun.io { pictures.selectPictureAndTrimmingAsync("1") }!!
        // The trimmed URI contains trimmed_photo_ only once the save has recorded its file.
        run.until { stored().picture.trimmedUri?.path.orEmpty().contains("trimmed_photo_") }
        val saved = stored()
        assertEquals(rect, saved.trimming!!.getRect())
        val file = File(saved.picture.trimmedUri!!.path!!)
        assertTrue(file.name, file.name.matches(Regex("trimmed_photo_[0-9a-f-]{36}\\.jpg")) && file.exists())
        // The saved trim is an undo step: the toolbar's undo goes back to the fitted trim, redo to the saved one.
        shadowOf(run.activity).clickMenuItem(R.id.undo)
        run.until { view.getTrimRect() == fitted }
        shadowOf(run.activity).clickMenuItem(R.id.redo)
        run.until { view.getTrimRect() == rect }
        // The completion dialog's animation plays once its window shows (Robolectric's windows stay GONE), then the
        // screen goes back to confirm.
        run.until { screen.childFragmentManager.findFragmentByTag("COMPLETE_DIALOG_FRAGMENT_TAG") != null }
        (screen.childFragmentManager.findFragmentByTag("COMPLETE_DIALOG_FRAGMENT_TAG") as LoadingDialogFragment).binding.animationView.onVisibilityAggregated(true)
        // Each round also runs 100 ms of main looper time, so the animation can end and the screen
        // can go back.
        run.until { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); run.nav.currentDestination?.id == R.id.confirmSelectPhotoFragment }

        // Back in trimming, reset and confirm delete the trim: the rectangle and the trimmed file are gone.
        run.nav.navigate(ActionConfirmSelectPhotoFragmentToTrimmingFragment("1"))
        // Waits for the new trimming fragment's bitmap; the fragment is then looked up fresh,
        // since the earlier screen was left.
        run.until { (run.fragment as? TrimmingFragment)?.binding?.imageView?.bitmap != null }
        val again = run.fragment as TrimmingFragment
        // Reset followed by confirm is expected to delete the stored trim and its file rather than
        // save a new one.
        again.requireView().findViewById<View>(R.id.resetButton).performClick()
        again.binding.confirmButton.performClick()
        run.until { stored().trimming == null && !file.exists() }
        // After the delete the trimmed URI is Uri.EMPTY, not null.
        assertEquals(android.net.Uri.EMPTY, stored().picture.trimmedUri)
    }

    @Test
    fun aPhotoGoneFromTheDeviceIsDroppedAndTheErrorDialogGoesBackToConfirm() {
        // The picture's file is gone when trimming opens it: the picture leaves the order.
        val run = ConfirmRun.toConfirm(server.startupBaseUrl, "L", photo(1), photo(2))
        // Deletes the device file that photo 1 points to before trimming opens it.
        File(ConfirmRun.app.filesDir, "p1.jpg").delete()
        run.nav.navigate(ActionConfirmSelectPhotoFragmentToTrimmingFragment("1"))
        val pictures = ConfirmRun.component.pictureRepository.get()
        // Picture 1 must leave the store, leaving only picture 2.
        run.until { ConfirmRun.io { pictures.selectAll() }.map { it.pictureId } == listOf("2") }
        // The error dialog (over the tutorial) closes with OK, back to confirm.
        fun error() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .firstOrNull { it.isShowing && it.getButton(AlertDialog.BUTTON_POSITIVE).text == "OK" }
        // Waits for an alert dialog that shows and has OK as its positive button.
        run.until { error() != null }
        error()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        run.until { run.nav.currentDestination?.id == R.id.confirmSelectPhotoFragment }
    }

    /** Goes to confirm with photos 1 and 2 and opens photo 1 in trimming; returns once its picture shows. */
    private fun openTrimming(first: DevicePhotos.Photo = photo(1)): Pair<ConfirmRun.Run, TrimmingFragment> {
        // Paper L with the given first photo and photo 2; first defaults to photo 1 at its default
        // size.
        val run = ConfirmRun.toConfirm(server.startupBaseUrl, "L", first, photo(2))
        // The confirm screen's own action for a tap on photo 1 (its list rows do not bind in this test's run).
        run.nav.navigate(ActionConfirmSelectPhotoFragmentToTrimmingFragment("1"))
        // The navigation takes some looper rounds before trimming becomes the current fragment.
        run.until { run.fragment is TrimmingFragment }
        val screen = run.fragment as TrimmingFragment
        // Picture 1 and its bitmap must be loaded before gestures can have any effect.
        run.until { screen.viewModel.getCurrentPictureId() == "1" && screen.binding.imageView.bitmap != null }
        return run to screen
    }

    /**
     * Builds a new Views on each read, so it finds the views of the fragment's current view tree;
     * requireView throws once that view is gone.
     */
    private val TrimmingFragment.binding get() = Views(requireView())

    /** The trimming screen's views that the tests work. */
    private class Views(root: View) {
        // With !!, a missing view fails here at lookup rather than later when it is used.
        val imageView = root.findViewById<jp.pelterio.photoprint2.ui.common.TrimmingImageView>(R.id.imageView)!!
        val confirmButton = root.findViewById<View>(R.id.confirmButton)!!
        val nextButton = root.findViewById<View>(R.id.nextButton)!!
        val previousButton = root.findViewById<View>(R.id.previousButton)!!
    }

    /**
     * A one-pointer event that carries the gesture's down time, with the current time as its event
     * time.
     */
    private fun touch(view: View, down: Long, action: Int, x: Float, y: Float) =
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))

    /**
     * Down and up at the same point, with no move between them.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        touch(view, down, MotionEvent.ACTION_DOWN, x, y)
        touch(view, down, MotionEvent.ACTION_UP, x, y)
    }

    /** Two fingers spread apart from (x +- 250, y), past the least span a pinch needs; each step is applied when the view draws. */
    private fun pinch(view: View, x: Float, y: Float) {
        // All events of the pinch share this down time, which makes them one gesture.
        val down = SystemClock.uptimeMillis()
        fun fingers(action: Int, count: Int, spread: Float) = view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, count,
            Array(count) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } },
            Array(count) { MotionEvent.PointerCoords().apply { this.x = x + (if (it == 0) -spread else spread); this.y = y } },
            0, 0, 1f, 1f, 0, 0, 0, 0))
        // Draws first, so anything the view has pending is applied before the pinch starts.
        draw(view)
        fingers(MotionEvent.ACTION_DOWN, 1, 250f)
        // The second finger, index 1, goes down, with the action and pointer index packed through
        // ACTION_POINTER_INDEX_SHIFT. The fingers start at x - 250 and x + 250, 500 px apart.
        fingers(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 250f)
        // Spreads the fingers to 580, 600 and 620 px apart, drawing after each move so each step
        // is applied.
        for (spread in listOf(290f, 300f, 310f)) {
            fingers(MotionEvent.ACTION_MOVE, 2, spread)
            draw(view)
        }
        // Lifts finger 1 and then finger 0, which ends the gesture.
        fingers(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 310f)
        fingers(MotionEvent.ACTION_UP, 1, 310f)
    }

    /** The view applies its pending gesture steps when it draws. */
    private fun draw(view: View) = view.draw(Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)))

    /** A one-finger drag of dy; the move is applied when the view draws. */
    private fun drag(view: View, x: Float, y: Float, dy: Float) {
        val down = SystemClock.uptimeMillis()
        touch(view, down, MotionEvent.ACTION_DOWN, x, y)
        // A single move by dy and then up at the same point, with no steps in between.
        touch(view, down, MotionEvent.ACTION_MOVE, x, y + dy)
        touch(view, down, MotionEvent.ACTION_UP, x, y + dy)
        // Draws after the up so that the queued move is applied.
        draw(view)
    }
}
