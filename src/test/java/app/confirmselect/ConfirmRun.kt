/*
 * Drives the app from a cold start to the confirm screen under Robolectric and gives tests ways to
 * act on it there. photo writes a real JPEG for DevicePhotos. toConfirm grants media permissions,
 * installs those photos, starts the app, answers the paper-size web page through its JavaScript
 * bridge, stores the picked pictures directly in the picture store and presses Next. Run waits on
 * navigation with until, searches the activity window and showing dialogs for Compose nodes, and
 * clicks them by text; io runs suspending store calls on another thread while the main looper
 * keeps turning.
 */
package app.confirmselect

import android.Manifest
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.di.SingletonComponentImpl
import app.localphotos.DevicePhotos
import app.webview.JavascriptBridge
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import jp.pelterio.photoprint2.AppRun
import jp.pelterio.photoprint2.PhotoApp
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.data.db.picture.AlbumType
import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.test.core.app.ApplicationProvider

/** The way to the confirm screen from the app's start: home, paper size, device photos picked in select, on. */
object ConfirmRun {
    val app: PhotoApp get() = ApplicationProvider.getApplicationContext()

    /** A device photo: a JPEG file of width x height, with its capture date in EXIF when takenAt is given. */
    fun photo(id: Long, width: Int = 1600, height: Int = 1200, takenAt: String? = null): DevicePhotos.Photo {
        // Files are named by id, so two photos with the same id share one file, and the later
        // write wins.
        val file = File(app.filesDir, "p$id.jpg")
        // A blank RGB image of exactly the requested size, written as a JPEG by ImageIO.
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file)
        if (takenAt != null) ExifInterface(file).apply { setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, takenAt); saveAttributes() }
        return DevicePhotos.Photo(id, 10, "album", "p$id.jpg", "image/jpeg", width, height, id * 1_000_000L, file)
    }

    class Run(val activity: MainActivity, val nav: NavController) {
        /**
         * The nav host's primary navigation fragment is the current destination's fragment; the !!
         * fails if none is shown yet.
         */
        val fragment: Fragment get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!
        /**
         * On timeout, the failure names the current destination and every text shown, to tell
         * where the flow stopped.
         */
        fun until(done: () -> Boolean) = check(AppRun.runUntil(done = done)) { "timed out on ${nav.currentDestination}: ${texts()}" }

        /** The activity's window and the dialogs that show over it. */
        fun windows(): List<View> = (listOf(activity.window.decorView) +
            ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }).onEach { layOut(it) }

        /** Compose measures and places its content when the window draws, which Robolectric's legacy graphics don't: do it here. */
        @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.ui.InternalComposeUiApi::class)
        private fun layOut(view: View) {
            if (view is ViewRootForTest) view.measureAndLayoutForTest()
            if (view is ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
        }

        fun texts() = windows().flatMap { AppRun.texts(it) }

        /** Clicks what shows the text (a Compose node, merged as a user sees it), in any window. */
        fun click(text: String) {
            until { windows().any { w -> composeNodes(w).any { it.shows(text) } } }
            // The first match wins, with the activity window searched before dialogs.
            val node = windows().flatMap { composeNodes(it) }.first { it.shows(text) }
            // The click action is invoked directly, with no touch events or hit testing, so a node
            // covered by another view can still be clicked.
            node.config[SemanticsActions.OnClick].action!!.invoke()
        }

        /**
         * Only clickable nodes count, and the text must equal one of the node's text entries
         * exactly.
         */
        private fun SemanticsNode.shows(text: String) = config.contains(SemanticsActions.OnClick) &&
            config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    }

    /** Starts the app, picks the paper size on home and the device photos in select, and goes on to the confirm screen. */
    fun toConfirm(startupBaseUrl: String, paperSize: String, vararg photos: DevicePhotos.Photo): Run {
        // Granted before the app starts, so its first media read is already allowed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_MEDIA_LOCATION)
        DevicePhotos.install(*photos)
        val activity = AppRun.start(startupBaseUrl)
        val run = Run(activity, AppRun.navController(activity))
        run.until { run.nav.currentDestination?.id == R.id.selectPaperSizeFragment }
        // Takes the first WebView under the decor view and the object registered on it as the
        // JavaScript interface named Android.
        val bridge = shadowOf(find(activity.window.decorView, WebView::class.java)!!).getJavascriptInterface("Android") as JavascriptBridge
        // Called on its own thread and joined, off the main thread; the main looper runs the work
        // it posts in the until below. The flow tests multiply by the lowest_price of 30 given
        // here.
        Thread { bridge.paperSizeSelected("""{"id":"$paperSize","lowest_price":30,"image_width_error":1000,"image_height_error":1000}""") }
            .apply { start(); join() }
        run.until { run.nav.currentDestination?.id == R.id.selectPhotoFragment }
        select(photos.toList())
        val next = activity.findViewById<View>(R.id.bottomBar).findViewById<View>(R.id.button)
        // Next may stay disabled until the stored rows reach the screen; this wait's result is not
        // checked, and the destination wait below is what fails.
        AppRun.runUntil(2000) { next.isEnabled }
        next.performClick()
        run.until { run.nav.currentDestination?.id == R.id.confirmSelectPhotoFragment }
        return run
    }

    val component get() = app.componentManager.generatedComponent() as SingletonComponentImpl

    /** Runs a suspending call of the app's stores off the main thread while the main looper keeps running. */
    fun <T> io(block: suspend () -> T): T {
        var result: Result<T>? = null
        // runBlocking runs on a new thread, so the main thread stays free to run the looper in
        // runUntil while the block waits on work posted there.
        Thread { result = runCatching { runBlocking { block() } } }.start()
        check(AppRun.runUntil { result != null })
        // A failure inside block is rethrown here on the test thread; a timeout fails the check
        // above first.
        return result!!.getOrThrow()
    }

    fun composeNodes(view: View): List<SemanticsNode> = when {
        view is ViewRootForTest -> all(view.semanticsOwner.rootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first, with each parent before its children.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** The photos picked as select's grid picks them (its rows in the app's picture store). */
    private fun select(photos: List<DevicePhotos.Photo>) {
        val repository = component.pictureRepository.get()
        // Each photo becomes a LOCAL picture keyed by its media id, with a content URI built from
        // that id and the photo's width and height.
        val pictures = photos.map {
            Picture(it.id.toString(), it.bucketId.toString(), AlbumType.LOCAL, it.name!!,
                uri = Uri.parse("content://media/external/images/media/${it.id}"), width = it.width, height = it.height)
        }
        io { repository.insert(pictures) }
    }

    fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        // The view itself is tested first, then its children in order, so the first match found
        // depth-first is returned.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }
}
