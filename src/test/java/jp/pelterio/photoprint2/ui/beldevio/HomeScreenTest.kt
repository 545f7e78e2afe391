package jp.pelterio.photoprint2.ui.beldevio

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.beldevio.RestartDialogFragment
import app.di.SingletonComponentImpl
import app.ui2.PaperSizeLauncher
import app.webview.JavascriptBridge
import app.webview.WebViewDialogFragment
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.firebase.analytics.FirebaseAnalytics
import jp.pelterio.photoprint2.AppRun
import jp.pelterio.photoprint2.PhotoApp
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.ui.MainActivity
import keystore.AndroidKeyStoreProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import server.StandInServer

/** The home screen (jobs 12-18), reached from the app's start against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val server = StandInServer.start()
    private val app = ApplicationProvider.getApplicationContext<PhotoApp>()
    private val component get() = app.generatedComponent() as SingletonComponentImpl
    private val startupInfo get() = component.startupInfo.get()
    private lateinit var activity: MainActivity

    init {
        AndroidKeyStoreProvider.install()
        System.setProperty(StandInServer.STARTUP_PROPERTY, server.startupBaseUrl)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(StandInServer.STARTUP_PROPERTY)
    }

    /** Starts the app with intent, as the launcher or a notification does, and waits for home to load its state. */
    @Test
    fun paperSizePickedOnThePageIsSaved() {
        bridge(startHome()).paperSizeSelected(paperSizeJson("2L"))
        val print = component.printPropertyRepository.get()
        assertTrue(AppRun.runUntil { listOf(print.paperSizeId, print.lowestPrice, print.imageWidthError, print.imageHeightError) == listOf("2L", 30, 1000, 800) })
    }

    @Test
    fun anotherSizeWithSelectedPhotosAsksFirstAndOkApplies() {
        component.printPropertyRepository.get().paperSizeId = "L"
        selectedPhoto()
        val home = startHome()
        assertTrue(AppRun.runUntil { home.viewModel.state.value.selectedCount == "1" })
        bridge(home).paperSizeSelected(paperSizeJson("2L"))
        AppRun.runUntil(500) { false }
        assertEquals("L", component.printPropertyRepository.get().paperSizeId)
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppRun.runUntil { component.printPropertyRepository.get().paperSizeId == "2L" })
    }

    @Test
    fun startOverDialogCancelKeepsSizeAndPhotos() {
        component.printPropertyRepository.get().paperSizeId = "L"
        selectedPhoto()
        val home = startHome()
        assertTrue(AppRun.runUntil { home.viewModel.state.value.selectedCount == "1" })
        bridge(home).paperSizeSelected(paperSizeJson("2L"))
        AppRun.runUntil(500) { false }
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppRun.runUntil(500) { false }
        assertEquals("L", component.printPropertyRepository.get().paperSizeId)
        assertEquals(1, runBlocking { component.pictureRepository.get().selectAll() }.size)
    }

    @Test
    fun drawerShowsLoginStatePointsAndShippingDates() {
        val token = token()
        server.logIn(token)
        val home = startHome()
        openDrawer()
        assertTrue(AppRun.runUntil { drawerTexts().contains("マイページ（500 ポイント）") })
        val state = home.viewModel.state.value
        assertTrue(drawerTexts().toString(), drawerTexts().containsAll(listOf("ログアウト", state.shipmentMailDate, state.shipmentDeliveryDate)))
        assertEquals(server.sessions[token]!!.userId.toString(), FirebaseAnalytics.getInstance(app).userId)
    }

    @Test
    fun logoutFromTheDrawer() {
        server.logIn(token())
        val home = startHome()
        openDrawer()
        assertTrue(AppRun.runUntil { home.viewModel.state.value.cartUser.isLoggedIn })
        tapMenu("ログアウト")
        assertTrue(AppRun.runUntil { drawerTexts().contains("ログイン") })
        assertFalse(home.viewModel.state.value.cartUser.isLoggedIn)
    }

    @Test
    fun newsBadgeAndNewsPage() {
        server.latestNewsDate = "2999-01-01"
        val home = startHome()
        assertTrue(home.viewModel.state.value.showNewsBadge)
        openDrawer()
        tapMenu("お知らせ")
        val nav = AppRun.navController(activity)
        assertEquals(R.id.commonWebViewFragment, nav.currentDestination?.id)
        assertEquals(startupInfo.menuLink.informationBlogUrl, nav.currentBackStackEntry?.arguments?.getString("url"))
    }

    @Test
    fun licencesFromTheDrawer() {
        startHome()
        openDrawer()
        tapMenu("ライセンス")
        assertEquals(OssLicensesMenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun resumeDropsPhotosWhoseFileIsGoneAndReleasesAnOrderedProject() {
        val token = token()
        server.logIn(token)
        val projectId = runBlocking { component.cartRepository.get().createProject(token).getOrThrow() }
        server.order(projectId, "1")
        component.printPropertyRepository.get().projectId = projectId
        selectedPhoto(Picture("gone", "all", filename = "g.jpg", uri = Uri.parse("content://media/external/images/media/404")))
        startHome()
        assertTrue(AppRun.runUntil { runBlocking { component.pictureRepository.get().selectAll() }.isEmpty() })
        assertTrue(AppRun.runUntil { component.printPropertyRepository.get().projectId == 0 })
    }

    @Test
    fun notificationPermissionAskedOnce() {
        PaperSizeLauncher.requested = false
        startHome()
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
        assertTrue(PaperSizeLauncher.requested)
    }

    @Test
    fun noticeFromAPushOpensTheNewsPage() {
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtras(bundleOf("page" to "NOTICE"))).setup().get()
        val nav = AppRun.navController(activity)
        assertTrue(AppRun.runUntil { nav.currentDestination?.id == R.id.commonWebViewFragment })
        assertEquals(startupInfo.menuLink.newsUrl, nav.currentBackStackEntry?.arguments?.getString("url"))
        assertTrue(activity.intent.getBooleanExtra("is_navigated", false))
    }

    @Test
    fun pageBridgeOpensPagesAndDialogs() {
        val home = startHome()
        val bridge = bridge(home)
        bridge.openExternalBrowser("""{"url":"ftp://example.com/"}""")
        bridge.openExternalBrowser("""{"url":"https://example.com/"}""")
        assertEquals(Uri.parse("https://example.com/"), shadowOf(activity).nextStartedActivity.data)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        bridge.openWebViewDialog("""{"url":"https://example.com/help"}""")
        assertTrue(AppRun.runUntil { home.childFragmentManager.findFragmentByTag("WEB_VIEW_DIALOG_FRAGMENT_TAG") is WebViewDialogFragment })
        bridge.goToHistory("{}")
        assertTrue(AppRun.runUntil { AppRun.navController(activity).currentDestination?.id == R.id.commonWebViewFragment })
        assertEquals(startupInfo.menuLink.conMypageOrderListUrl, AppRun.navController(activity).currentBackStackEntry?.arguments?.getString("url"))
    }

    private fun startHome(intent: Intent = Intent(app, MainActivity::class.java)): BeldeVioFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertTrue(AppRun.runUntil { screen() is BeldeVioFragment })
        val home = screen() as BeldeVioFragment
        assertTrue(AppRun.runUntil { home.viewModel.state.value.run { shipmentMailDate.isNotEmpty() && isPageFinished } })
        return home
    }

    private fun screen() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        ?.childFragmentManager?.primaryNavigationFragment

    private fun bridge(home: BeldeVioFragment) = shadowOf(home.binding.webView).getJavascriptInterface("Android") as JavascriptBridge

    /** The app's data before it starts: the startup info it cached on an earlier run, and its token. */
    private fun token() = runBlocking {
        component.startupRepository.get().initStartupData().getOrThrow()
        component.tokenRepository.get().getToken().getOrThrow()
    }

    private fun selectedPhoto(picture: Picture = Picture("p1", "all", filename = "1.jpg")) {
        token()
        runBlocking { component.pictureRepository.get().insert(picture) }
    }

    /** Opens the drawer with the toolbar's home button, as the user does, and lets it load. */
    private fun openDrawer() {
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        AppRun.runUntil(500) { false }
    }

    /** The drawer's texts (the drawer view itself stays hidden here: its slide-in runs only when it is drawn). */
    private fun drawerTexts() = AppRun.texts(activity.binding.composeView.getChildAt(0))

    /** Taps the drawer entry that shows text. */
    private fun tapMenu(text: String) {
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
            else node.children.firstNotNullOfOrNull { find(it) }
        var node = find((activity.binding.composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)!!
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
        AppRun.runUntil(500) { false }
    }

    private fun paperSizeJson(id: String) = """{"id":"$id","lowest_price":30,"image_width_error":1000,"image_height_error":800}"""

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog
}
