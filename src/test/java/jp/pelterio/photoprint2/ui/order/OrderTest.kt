package jp.pelterio.photoprint2.ui.order

import android.app.NotificationManager
import android.net.Uri
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.WorkInfo
import app.di.SingletonComponentImpl
import app.upload.UploadPhase
import app.webview.BaseWebViewClient
import app.webview.OrderJsBridge
import com.google.firebase.analytics.FirebaseAnalytics
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import jp.pelterio.photoprint2.AppRun
import jp.pelterio.photoprint2.PhotoApp
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.StandInBackend
import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.ui.MainActivity
import keystore.AndroidKeyStoreProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import server.StandInServer

/**
 * The order page from the app's start: the page's part is played through its bridge ("Android"), the
 * upload runs in the app's UploadAllWorker against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [OrderTest.Scripts::class])
class OrderTest {
    /** The page's web view, keeping every script the app gives it. */
    @Implements(WebView::class)
    class Scripts : ShadowWebView() {
        @Implementation
        override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
            log += script
            super.evaluateJavascript(script, callback)
        }

        companion object {
            val log = java.util.Collections.synchronizedList(mutableListOf<String>())
        }
    }

    @get:Rule val backend = StandInBackend()
    private val server get() = backend.server
    private lateinit var activity: MainActivity
    private lateinit var controller: ActivityController<MainActivity>
    private val app get() = ApplicationProvider.getApplicationContext<PhotoApp>()
    private val component get() = app.generatedComponent() as SingletonComponentImpl
    private val nav get() = AppRun.navController(activity)
    private val order get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as OrderFragment
    private val page get() = shadowOf(order.binding.orderWebView)
    private val bridge get() = page.getJavascriptInterface("Android") as OrderJsBridge
    private val events get() = FirebaseAnalytics.getInstance(app).events
    private val status get() = order.viewModel.uploadStateData.value?.status

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        // As AppRun.start, keeping the activity's controller (the app goes to the background and back).
        AndroidKeyStoreProvider.install()
        System.setProperty(StandInServer.STARTUP_PROPERTY, server.startupBaseUrl)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        events.clear()
        Scripts.log.clear()
    }

    /** Waits for the page to be given a script containing text since the last one looked for; returns that script. */
    private fun scripted(text: String): String {
        AppRun.runUntil { Scripts.log.drop(seen).any { it.contains(text) } }
        val script = Scripts.log.drop(seen).firstOrNull { it.contains(text) }
        assertTrue("$text not in ${Scripts.log.drop(seen)}, $status, ${order.viewModel.uploadWorkInfo.value?.state}", script != null)
        seen = Scripts.log.indexOf(script) + 1
        return script!!
    }

    private var seen = 0

    /** Home, then photos of the device that the app's repository stored (trimmed copies in its files; one gone if missing), then the order page. */
    private fun openOrderPage(missing: Boolean = false) {
        check(AppRun.runUntil { nav.currentDestination?.id == R.id.selectPaperSizeFragment })
        component.printPropertyRepository.get().paperSizeId = "L"
        photo("p1")
        if (missing) photo("p2", gone = true)
        nav.navigate(R.id.orderFragment)
        check(AppRun.runUntil { nav.currentDestination?.id == R.id.orderFragment && page.lastLoadedUrl != null })
    }

    private fun photo(id: String, gone: Boolean = false) {
        val file = File(app.cacheDir, "$id.jpg")
        val image = BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = java.awt.Color(200, 120, 40 + id.length); fillRect(0, 0, 640, 480) }
        ImageIO.write(image, "jpg", file)
        val trimmed = file.copyTo(File(app.filesDir, "trimmed_$id.jpg"), true)
        if (gone) file.delete().also { trimmed.delete() }
        runBlocking { component.pictureRepository.get().insert(Picture(id, "1", filename = "$id.jpg", uri = Uri.fromFile(file), trimmedUri = Uri.fromFile(trimmed))) }
    }

    /** The page's paper pick and login: the order starts, the token is logged in at the server, then the upload starts. */
    private fun pickPaperAndLogIn() {
        bridge.paperSelected("""{"paper_id":3,"product_id":7,"color_adjust_flg":true}""")
        scripted("window.setAllOrderParameters")
        server.logIn(order.viewModel.token.value!!)
        bridge.loginSucceeded("""{"account":"a@b.jp","password":"pw","user_id":5}""")
    }

    @Test
    fun orderPageUploadsThePhotosRegistersTheProjectAndCompletesTheOrder() {
        openOrderPage()
        assertEquals(order.viewModel.getPaperUrl(), page.lastLoadedUrl)
        assertTrue(page.lastLoadedUrl!!.startsWith(server.baseUrl) && page.lastLoadedUrl!!.endsWith("photo/paper/"))

        pickPaperAndLogIn()
        val prefs = component.printPropertyRepository.get()
        assertEquals(3, prefs.paperId)
        // The app goes to the background while the photos upload, and comes back: the upload goes on.
        assertTrue(AppRun.runUntil { status == UploadPhase.RUNNING })
        controller.pause().stop()
        assertTrue(AppRun.runUntil { status == UploadPhase.SUSPEND_BACKGROUND })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
        controller.start().resume()
        assertTrue(events.any { it.second?.getString("upload_state") == "resume" })
        val completed = scripted("window.uploadCompleted")
        assertEquals(1, server.uploads.size)
        val project = server.projects.values.single()
        assertTrue(completed.contains("\"project_id\":${project.id}"))
        assertTrue(project.json!!.contains(server.uploads.values.single().imageId.toString()))

        bridge.setTokenResult("""{"result":true}""")
        scripted("window.setOrderInfo")
        bridge.setRefreshToken("""{"refresh_token":"r1"}""")
        assertTrue(AppRun.runUntil { component.refreshTokenRepository.get().getRefreshToken() == "r1" })

        bridge.orderCompleted("""{"order_number":"12345","total_price":500,"unit_price":30,"quantity":1,"sku":"L"}""")
        assertTrue(AppRun.runUntil { events.any { it.first == "purchase" } })
        assertTrue(AppRun.runUntil { component.orderNumberRepository.get().orderNumber == 12345L && prefs.projectId == 0 })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppRun.runUntil { nav.currentDestination?.id == R.id.selectPaperSizeFragment })
    }

    @Test
    fun uploadErrorsReachThePageMissingPhotosArePurgedAndTheUploadIsCancelledAndRestarted() {
        openOrderPage(missing = true)
        bridge.paperSelected("""{"paper_id":3,"product_id":7,"color_adjust_flg":false}""")
        // The page says it logged in, but the server's session has no user: the project can't be made.
        bridge.loginSucceeded("""{"account":"a@b.jp","password":"pw","user_id":5}""")
        scripted("window.uploadError('{\"error_type\":2")
        assertTrue("$status", AppRun.runUntil { status == UploadPhase.STOP })
        assertTrue(server.projects.isEmpty())

        // Logged in now, the page restarts: the photo whose file is gone is skipped, then purged, and the page asked to check.
        server.logIn(order.viewModel.token.value!!)
        bridge.restartUpload("{}")
        scripted("window.uploadError('{\"error_type\":1")
        assertEquals(1, server.uploads.size)
        assertEquals(listOf("p1"), runBlocking { component.pictureRepository.get().selectAll() }.map { it.pictureId })

        // A new photo: the page cancels while it uploads, then restarts; the photo already sent isn't sent again.
        photo("p3")
        bridge.restartUpload("{}")
        assertTrue(AppRun.runUntil { status == UploadPhase.RUNNING })
        bridge.cancelUpload("{}")
        assertEquals(UploadPhase.STOP, status)
        assertTrue(events.any { it.first == "upload_photo" && it.second?.getString("upload_state") == "suspend" })
        assertTrue(AppRun.runUntil { order.viewModel.uploadWorkInfo.value?.state == WorkInfo.State.CANCELLED })
        bridge.restartUpload("{}")
        scripted("window.uploadCompleted")
        assertEquals(2, server.uploads.size)
    }

    @Test
    fun pageFunnelEventsLinksDialogAndGoToTop() {
        openOrderPage()
        // Once the page has loaded, it asks for the cart token and is given it.
        page.webViewClient.onPageFinished(order.binding.orderWebView, page.lastLoadedUrl)
        bridge.requestCartToken("{}")
        assertTrue(scripted("setCartToken").contains(order.viewModel.token.value!!))
        bridge.viewPage("""{"title":"Delivery","url":"${server.baseUrl}cart/option/"}""")
        bridge.setFirebaseFunnels("""{"name":"paper","type":"view_content","value":1,"web_view_url":"${server.baseUrl}photo/paper/"}""")
        bridge.deliverySelected("{}")
        assertTrue(AppRun.runUntil { events.any { it.first == "view_content" } })
        assertEquals("Delivery", events.single { it.first == "screen_view" }.second!!.getString("screen_name"))
        assertEquals("Delivery", activity.title)

        // The app's own pages stay in the web view; a foreign page that names one only in its query leaves for a browser.
        val client = page.webViewClient as BaseWebViewClient
        assertFalse(client.shouldOverrideUrl(order.binding.orderWebView, "${server.baseUrl}cart/option/"))
        val foreign = "https://example.com/?next=${server.baseUrl}cart/"
        assertTrue(client.shouldOverrideUrl(order.binding.orderWebView, foreign))
        assertEquals(foreign, shadowOf(activity).nextStartedActivity.dataString)
        bridge.openExternalBrowser("""{"url":"https://example.com/help"}""")
        assertEquals("https://example.com/help", shadowOf(activity).nextStartedActivity.dataString)
        bridge.openWebViewDialog("""{"url":"${server.baseUrl}www/terms/"}""")
        assertTrue(AppRun.runUntil { order.childFragmentManager.findFragmentByTag("WEB_VIEW_DIALOG_FRAGMENT_TAG") != null })
        val dialog = order.childFragmentManager.findFragmentByTag("WEB_VIEW_DIALOG_FRAGMENT_TAG")!!
        assertEquals("${server.baseUrl}www/terms/", dialog.requireArguments().getString("START_URL"))

        // The page's token is refused: the app logs out and takes a new token.
        val token = order.viewModel.token.value!!
        server.logIn(token)
        bridge.setTokenResult("""{"result":false}""")
        assertTrue(AppRun.runUntil { server.sessions[token]?.userId == null })

        bridge.goToTop("{}")
        assertTrue(AppRun.runUntil { nav.currentDestination?.id == R.id.selectPaperSizeFragment })
    }
}
