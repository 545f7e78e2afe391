/*
 * Drives the app under Robolectric from its start to the photo selection screen, then reads and
 * taps that screen. start installs the device photos, grants the media permissions and waits for
 * the paper size destination. pickSize then calls the web page's bridge from a separate thread,
 * and closeTutorial taps the dialog's OK. Every wait goes through until, which moves the main
 * looper forward in 16 ms frames and measures the Compose roots of the windows that start set,
 * plus those of any showing dialog. Compose content is reached through unmerged semantics nodes,
 * and classic views through plain depth-first walks of the view tree.
 */
package selectphoto

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.localphotos.DevicePhotos
import app.webview.JavascriptBridge
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import android.os.Looper
import java.time.LocalDate
import java.time.ZoneId
import javax.imageio.ImageIO
import jp.pelterio.photoprint2.AppRun
import jp.pelterio.photoprint2.PhotoApp
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.ui.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The photo selection as a test reaches it: from the app's start, through home's page picking a paper size. */
object SelectScreen {
    /**
     * A cast from the test application context, so it throws unless the application Robolectric
     * runs is a PhotoApp.
     */
    val app: PhotoApp get() = ApplicationProvider.getApplicationContext()

    /** A device photo taken at noon of date ("2024-05-01"), a real JPEG file unless withFile is false. */
    fun photo(id: Long, bucketId: Long, date: String, width: Int = 1600, height: Int = 1200, withFile: Boolean = true) =
        DevicePhotos.Photo(
            id, bucketId, "album$bucketId", "p$id.jpg", "image/jpeg", width, height,
            LocalDate.parse(date).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
            if (withFile) File(app.filesDir, "p$id.jpg").also { ImageIO.write(BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB), "jpg", it) } else null,
        )

    /** Puts photos on the device (granted: the media permission is given) and starts the app. */
    fun start(startupBaseUrl: String, vararg photos: DevicePhotos.Photo, granted: Boolean = true): MainActivity {
        // Both permissions are granted on the shadow application before the app starts, so its
        // permission checks pass without a prompt; with granted false, neither is given.
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_MEDIA_LOCATION)
        // Installed before AppRun.start, so the photos are in place when the app first starts.
        DevicePhotos.install(*photos)
        val activity = AppRun.start(startupBaseUrl)
        // Sets the windows that until measures. Before this, until measures only the windows of
        // showing dialogs.
        windows = { listOf(activity.window.decorView) }
        // Waits with AppRun.runUntil, and fails the test if the paper size screen never becomes
        // the current destination.
        assertTrue(AppRun.runUntil { AppRun.navController(activity).currentDestination?.id == R.id.selectPaperSizeFragment })
        return activity
    }

    /** On home, picks size L as the page does (its bridge, on the page's thread), and waits for the select screen. */
    fun pickSize(activity: MainActivity) {
        // Takes the first WebView in depth-first order and the object its page reaches as Android.
        // The cast throws if that object is not a JavascriptBridge.
        val bridge = shadowOf(find(activity.window.decorView, WebView::class.java)!!).getJavascriptInterface("Android") as JavascriptBridge
        // Runs on a new thread and is joined, as a page call comes from the page's thread and not
        // from the main one. The JSON is the page's payload for size L.
        Thread { bridge.paperSizeSelected("""{"id":"L","lowest_price":30,"image_width_error":400,"image_height_error":400}""") }.apply { start(); join() }
        assertTrue(until { AppRun.navController(activity).currentDestination?.id == R.id.selectPhotoFragment })
    }

    /** Closes the selection tutorial with its OK, once it shows. */
    fun closeTutorial() {
        // A dialog counts as the tutorial while it shows and one of its Compose nodes has OK as
        // its own text. This is checked again on each call, because the dialog appears only after
        // some looper rounds.
        fun tutorial() = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && nodes(it.window!!.decorView).any { n -> "OK" in own(n) } }
        assertTrue(until { tutorial() != null })
        // Looked up again after the wait so that this same dialog instance can be watched until it
        // stops showing.
        val dialog = tutorial()!!
        click(nodes(dialog.window!!.decorView).first { "OK" in own(it) })
        assertTrue(until { !dialog.isShowing })
    }

    /**
     * The whole path to the select screen: start, pick size L, then close the tutorial. It returns
     * the activity for later queries.
     */
    fun open(startupBaseUrl: String, vararg photos: DevicePhotos.Photo): MainActivity =
        start(startupBaseUrl, *photos).also { pickSize(it); closeTutorial() }

    /**
     * The fragment now shown in the nav host; this throws if the host or its primary navigation
     * fragment is missing.
     */
    fun current(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Depth-first, parent before children. It returns the view itself if it matches, otherwise the
     * first match among the children in child order, or null.
     */
    fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /**
     * Only visible views are followed, so a GONE or INVISIBLE view hides its whole subtree: hidden
     * screens give no nodes and are not measured.
     */
    private fun roots(view: View): List<ViewRootForTest> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Every Compose semantics node a window shows, in tree order. */
    fun nodes(view: View): List<SemanticsNode> {
        // Pre-order walk: the node first, then each child's subtree in order.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        // The unmerged tree keeps each text on its own node instead of merging it into a clickable
        // parent, which own and click rely on.
        return roots(view).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** The texts of node itself, and of node with its descendants. */
    fun own(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    /**
     * Texts come in pre-order, so firstOrNull gives the topmost text in a cell, as grid uses.
     */
    fun texts(node: SemanticsNode): List<String> = own(node) + node.children.flatMap { texts(it) }

    /** Taps node, or the nearest of its parents that takes taps. */
    fun click(node: SemanticsNode) {
        var target: SemanticsNode? = node
        // Climbs to the nearest node that has OnClick. If no node up to the root has one, target
        // ends null and the next line throws.
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        // Invokes the semantics click action directly rather than sending touch events.
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
        // A done that never holds makes until simply run looper rounds for 300 ms of wall time,
        // letting the click's effects settle. Its false result is ignored.
        until(300) { false }
    }

    /**
     * Gives the views whose Compose roots until measures each round. It returns an empty list
     * until start replaces it with the activity's decor view.
     */
    private var windows: () -> List<View> = { emptyList() }

    /**
     * Runs the main looper, its clock moving a frame each round, until done() holds. Each round also measures the
     * Compose windows as a draw would (legacy graphics draws nothing): lazy lists compose their items while measured.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun until(timeoutMillis: Long = 30_000, done: () -> Boolean): Boolean {
        // The timeout counts wall time, not looper time. Each round sleeps at least 10 ms and
        // moves the looper 16 ms, so a 300 ms wait is at most 30 rounds, about 480 ms of looper
        // time.
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            // Sends pending snapshot state changes, so Compose schedules recomposition before the
            // looper runs.
            Snapshot.sendApplyNotifications()
            // Moves the looper clock one 16 ms frame ahead, running the tasks that fall due in
            // that span, such as frame callbacks and delayed posts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            (windows() + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }).flatMap { roots(it) }
                .forEach { it.measureAndLayoutForTest() }
            // Runs whatever the measure pass posted, at the current time, before done is checked.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            // A short real sleep lets work on other threads move on between rounds.
            Thread.sleep(10)
        }
        // Callers wrap this in assertTrue where the wait must succeed; plain delays ignore the
        // result.
        return false
    }

    /**
     * Taps the first node, in tree order, that has text among its own texts. This throws
     * NoSuchElementException if no such node shows.
     */
    fun clickText(activity: MainActivity, text: String) =
        click(nodes(activity.window.decorView).first { text in own(it) })

    /** The photo grid's cells in order: a date header's text, or "photo" for a picture. */
    fun grid(activity: MainActivity): List<String> =
        nodes(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
            ?.children.orEmpty().map { texts(it).firstOrNull() ?: "photo" }

    /** The grid's picture cells, in order. */
    fun pictures(activity: MainActivity): List<SemanticsNode> =
        nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }.children.filter { texts(it).isEmpty() }

    /** Taps a picture's selection mark (its cell's inner tap area). */
    fun toggle(picture: SemanticsNode) = click(picture.children.first { it.config.getOrNull(SemanticsActions.OnClick) != null })

    /**
     * Reads the count from a classic TextView outside Compose, such as 1枚選択中.
     */
    fun countText(activity: MainActivity): String = activity.findViewById<android.widget.TextView>(R.id.selectCount).text.toString()

    /**
     * Null when the nav controller has no current destination.
     */
    fun destination(activity: MainActivity) = AppRun.navController(activity).currentDestination?.id

    /** Taps the view that shows text (or the nearest of its parents that takes taps) in root. */
    fun tapView(root: View, text: String) {
        // Waits up to 30 s for a TextView with exactly this text. The result is left unchecked, so
        // a miss surfaces as the exception on the next line.
        until { views(root).any { it is android.widget.TextView && it.text.toString() == text } }
        var view: View? = views(root).first { it is android.widget.TextView && it.text.toString() == text }
        // Climbs parents until one has a click listener; if none has one, view ends null and the
        // next line throws.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        // Lets the tap's effects settle for 300 ms of wall time, as click does.
        until(300) { false }
    }

    /**
     * Pre-order list of the view and all its descendants, hidden ones included, unlike roots.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The toolbar's up button. */
    fun up(activity: MainActivity) {
        // Picks the toolbar's first direct ImageButton child that has a click listener.
        activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).let { bar ->
            views(bar).first { it is android.widget.ImageButton && it.hasOnClickListeners() && it.parent === bar }.performClick()
        }
        // Lets the navigation settle before the caller checks the destination.
        until(300) { false }
    }
}
