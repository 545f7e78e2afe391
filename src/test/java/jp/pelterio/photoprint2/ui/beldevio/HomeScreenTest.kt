/*
 * Drives the home screen end to end under Robolectric: each test launches MainActivity, waits for
 * BeldeVioFragment to load its state, then acts as the user (toolbar, drawer entries through
 * Compose semantics) or as the page (calling the web view's "Android" JavascriptBridge). Results
 * are checked in the print properties, the picture database, the server's sessions, dialogs and
 * navigation. Any state a test needs before launch (a stored size, pictures, a login) is written
 * straight into the Hilt singleton component's repositories, so that setup must come before
 * startHome or launch. AppRun.runUntil's result is asserted for async outcomes; with a limit and a
 * never-true condition it only lets pending work run.
 */
package jp.pelterio.photoprint2.ui.beldevio

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonComponentImpl
import app.ui2.PaperSizeLauncher
import app.webview.JavascriptBridge
import app.webview.WebViewDialogFragment
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.firebase.analytics.FirebaseAnalytics
import jp.pelterio.photoprint2.AppRun
import jp.pelterio.photoprint2.PhotoApp
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.StandInBackend
import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.ui.MainActivity
import keystore.AndroidKeyStoreProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import server.StandInServer

/** The home screen (jobs 4-18), reached from the app's start against the stand-in backend; the page's part is played
 *  by calling its bridge as the page does. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule val backend = StandInBackend()
    private val server get() = backend.server
    private val app = ApplicationProvider.getApplicationContext<PhotoApp>()
    /**
     * A getter, so each use fetches the generated singleton component again rather than holding
     * one captured at construction.
     */
    private val component get() = app.generatedComponent() as SingletonComponentImpl
    private val startupInfo get() = component.startupInfo.get()
    /**
     * The print property repository that tests both preset before launch and read back after the
     * page's picks.
     */
    private val print get() = component.printPropertyRepository.get()
    private lateinit var activity: MainActivity

    /**
     * JUnit builds a new instance per test, so this runs before every test and before any activity
     * is built.
     */
    init {
        // The photo screen that a picked size goes on to reads the device's photos (none here) without asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_MEDIA_LOCATION)
        AndroidKeyStoreProvider.install()
        // Set here so the app's startup request goes to the rule's server before launch builds
        // MainActivity.
        System.setProperty(StandInServer.STARTUP_PROPERTY, server.startupBaseUrl)
    }

    @Test
    fun pickedSizeIsSavedAndGoesOnToThePhotos() {
        bridge(startHome()).paperSizeSelected(paperSizeJson("DSC"))
        // The expected 30, 1000 and 800 are the values paperSizeJson puts in, so each JSON field
        // must reach its own property.
        assertTrue(AppRun.runUntil { listOf(print.paperSizeId, print.lowestPrice, print.imageWidthError, print.imageHeightError) == listOf("DSC", 30, 1000, 800) })
        assertTrue(AppRun.runUntil { AppRun.navController(activity).currentDestination?.id == R.id.selectPhotoFragment })
    }

    @Test
    fun anotherSizeWithPhotosSelectedAsksFirst() {
        // A stored size L plus one selected picture, then a pick of DSC: a different size with
        // photos already chosen, the case that asks before changing.
        print.paperSizeId = "L"
        selectedPhoto()
        val home = startHome()
        assertTrue(AppRun.runUntil { home.viewModel.state.value.selectedCount == "1" })
        bridge(home).paperSizeSelected(paperSizeJson("DSC"))
        assertTrue(AppRun.runUntil { latestDialog()?.isShowing == true })
        latestDialog()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Lets 500 ms of work run so a wrongly applied size change would have landed before the
        // check below.
        AppRun.runUntil(500) { false }
        assertEquals(listOf("L", 1), listOf(print.paperSizeId, pictures().size))
        // Back from the photos to home, and the same pick again, now confirmed.
        activity.onBackPressedDispatcher.onBackPressed()
        // Waits for a new home fragment instance (not the first one) whose state again counts the
        // one picture.
        assertTrue(AppRun.runUntil { (screen() as? BeldeVioFragment)?.let { it !== home && it.viewModel.state.value.selectedCount == "1" } == true })
        // Remembered so the wait below accepts only a newly shown dialog, not this one.
        val dialog = latestDialog()
        bridge(screen() as BeldeVioFragment).paperSizeSelected(paperSizeJson("DSC"))
        assertTrue(AppRun.runUntil { latestDialog().let { it !== dialog && it?.isShowing == true } })
        latestDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppRun.runUntil { print.paperSizeId == "DSC" })
    }

    @Test
    fun storedSizeOnTheToolbarOffersToStartOver() {
        print.paperSizeId = "L"
        selectedPhoto()
        startHome()
        assertTrue(AppRun.runUntil { sizeLabel().run { text == "L" && visibility == View.VISIBLE } })
        (sizeLabel().parent as View).performClick()
        val message = { restartDialog()?.dialog?.findViewById<TextView>(R.id.message)?.text?.toString() }
        // The expected message is restart_dialog_message filled with the L size's name and the
        // picture count "1".
        assertTrue(AppRun.runUntil { message() == app.getString(R.string.restart_dialog_message, app.getString(R.string.kg_size_l), "1") })
        restartDialog()!!.dialog!!.findViewById<View>(R.id.cancel).performClick()
        assertTrue(AppRun.runUntil { restartDialog() == null })
        assertEquals(1, pictures().size)
        (sizeLabel().parent as View).performClick()
        assertTrue(AppRun.runUntil { restartDialog()?.dialog?.isShowing == true })
        // Kept to tell, after OK, that the toolbar menu was rebuilt with a new label view.
        val label = sizeLabel()
        restartDialog()!!.dialog!!.findViewById<View>(R.id.ok).performClick()
        assertTrue(AppRun.runUntil { pictures().isEmpty() && restartDialog() == null })
        // The emptied selection alone (same size) refreshes the screen: its menu is built again.
        assertTrue(AppRun.runUntil { sizeLabel() !== label && sizeLabel().text == "L" })
    }

    @Test
    fun drawerShowsLoginStatePointsAndDatesThenLogsOutAndIn() {
        // token() caches startup data and takes the app's token; logIn then attaches a user to
        // that token's session, so the app starts logged in.
        val token = token()
        server.logIn(token)
        val home = startHome()
        openDrawer()
        assertTrue(AppRun.runUntil { drawerTexts().contains("マイページ（500 ポイント）") })
        val state = home.viewModel.state.value
        // The drawer texts are the failure message; the two dates come from the view model state
        // the drawer shows.
        assertTrue(drawerTexts().toString(), drawerTexts().containsAll(listOf("ログアウト", state.shipmentMailDate, state.shipmentDeliveryDate)))
        // Analytics must carry the same user id as the server's session for the token.
        assertEquals(server.sessions[token]!!.userId.toString(), FirebaseAnalytics.getInstance(app).userId)
        tapMenu("ログアウト")
        assertTrue(AppRun.runUntil { drawerTexts().contains("ログイン") })
        // Logging out from the drawer removes the user from the server session for the token.
        assertNull(server.sessions[token]?.userId)
        // The ID login: the page's address comes from the cart server.
        tapMenu("ログイン")
        assertTrue(AppRun.runUntil { AppRun.navController(activity).currentDestination?.id == R.id.commonWebViewFragment })
        assertTrue(openedUrl(), openedUrl()!!.startsWith(server.baseUrl + "spa/login/?callback_uri=http"))
    }

    @Test
    fun drawerLinksOpenTheLicencesAndTheNews() {
        // A news date far in the future makes the news badge show.
        server.latestNewsDate = "2999-01-01"
        val home = startHome()
        assertTrue(home.viewModel.state.value.showNewsBadge)
        openDrawer()
        tapMenu("ライセンス")
        assertEquals(OssLicensesMenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        tapMenu("お知らせ")
        // News opens the common web view; its "url" argument must be the information blog URL from
        // the startup info.
        assertEquals(R.id.commonWebViewFragment, AppRun.navController(activity).currentDestination?.id)
        assertEquals(startupInfo.menuLink.informationBlogUrl, openedUrl())
    }

    @Test
    fun resumeDropsPhotosWhoseFileIsGoneAndReleasesAnOrderedProject() {
        val token = token()
        server.logIn(token)
        // A project is made for the logged-in token and marked ordered at the server, then stored
        // as the current project.
        val projectId = runBlocking { component.cartRepository.get().createProject(token).getOrThrow() }
        server.order(projectId, "1")
        print.projectId = projectId
        // The content URI resolves to no file, so this picture's file counts as gone.
        selectedPhoto(Picture("gone", "all", filename = "g.jpg", uri = Uri.parse("content://media/external/images/media/404")))
        startHome()
        assertTrue(AppRun.runUntil { pictures().isEmpty() })
        // On start, the ordered project is released: projectId returns to 0.
        assertTrue(AppRun.runUntil { print.projectId == 0 })
        // Back on home leaves the app.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun notificationPromptAndThePageBridge() {
        // Reset first so the check below proves this launch set the flag.
        PaperSizeLauncher.requested = false
        val home = startHome()
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
        assertTrue(PaperSizeLauncher.requested)
        // Clears activities started during launch so later checks see only those the bridge
        // starts.
        shadowOf(activity).clearNextStartedActivities()
        assertEquals(startupInfo.endpoint.baseUrl + "photo/size/", shadowOf(home.binding.webView).lastLoadedUrl)
        assertEquals(app.getString(R.string.home_item_type_size_title), activity.binding.toolbar.title)
        val bridge = bridge(home)
        server.logIn(token())
        // The server session is logged in before the bridge reports the login, so the state's
        // login and token can both be set.
        bridge.loginSucceeded("""{"user_id":1}""")
        assertTrue(AppRun.runUntil { home.viewModel.state.value.run { cartUser.isLoggedIn && token.isNotEmpty() } })
        bridge.openExternalBrowser("""{"url":"ftp://example.com/"}""")
        bridge.openExternalBrowser("""{"url":"https://example.com/"}""")
        assertEquals(Uri.parse("https://example.com/"), shadowOf(activity).nextStartedActivity.data)
        // The queue is empty after the https intent, which shows the ftp URL started nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
        bridge.setTokenResult("""{"result":true}""")
        // A true token result empties the token kept in the home state.
        assertTrue(AppRun.runUntil { home.viewModel.state.value.token.isEmpty() })
        bridge.openWebViewDialog("""{"url":"https://example.com/help"}""")
        assertTrue(AppRun.runUntil { home.childFragmentManager.findFragmentByTag("WEB_VIEW_DIALOG_FRAGMENT_TAG") is WebViewDialogFragment })
        // goToHistory opens the common web view at the order list URL from the menu links.
        bridge.goToHistory("{}")
        assertTrue(AppRun.runUntil { AppRun.navController(activity).currentDestination?.id == R.id.commonWebViewFragment })
        assertEquals(startupInfo.menuLink.conMypageOrderListUrl, openedUrl())
    }

    @Test
    fun pushAndDeepLinkOpenTheirPagesOnce() {
        // A "page" extra of NEW_ENTRY, as a push notification carries, opens the user update login
        // page.
        launch(Intent(app, MainActivity::class.java).putExtras(bundleOf("page" to "NEW_ENTRY")))
        assertTrue(AppRun.runUntil { AppRun.navController(activity).currentDestination?.id == R.id.commonWebViewFragment })
        assertEquals(startupInfo.endpoint.baseUrl + "login/?page=mypage_user_update", openedUrl())
        // The activity marks its intent as handled so the page is not opened again.
        assertTrue(activity.intent.getBooleanExtra("is_navigated", false))
        // Back on home, the page is not opened again.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppRun.runUntil { screen() is BeldeVioFragment })
        // Lets a second pass so a second navigation to the page would have happened before the
        // check.
        AppRun.runUntil(1000) { false }
        assertTrue(screen() is BeldeVioFragment)
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("photoprint://notice"), app, MainActivity::class.java))
        assertTrue(AppRun.runUntil { AppRun.navController(activity).currentDestination?.id == R.id.commonWebViewFragment })
        assertEquals(startupInfo.menuLink.newsUrl, openedUrl())
    }

    /** Starts the app and waits for home to load its state. */
    private fun startHome(): BeldeVioFragment {
        launch(Intent(app, MainActivity::class.java))
        assertTrue(AppRun.runUntil { screen() is BeldeVioFragment })
        val home = screen() as BeldeVioFragment
        // Home counts as loaded once the mail date is filled and the page reports finished.
        assertTrue(AppRun.runUntil { home.viewModel.state.value.run { shipmentMailDate.isNotEmpty() && isPageFinished } })
        return home
    }

    /** Starts the app with intent, as the launcher, a notification or a link does. */
    private fun launch(intent: Intent) {
        // setup() takes the activity through create, start and resume; activity is replaced on
        // each launch.
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * The fragment the nav host shows now; null before the nav host exists.
     */
    private fun screen() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        ?.childFragmentManager?.primaryNavigationFragment

    /**
     * The "url" argument of the current back stack entry, which the web view screens are opened
     * with.
     */
    private fun openedUrl() = AppRun.navController(activity).currentBackStackEntry?.arguments?.getString("url")

    private fun bridge(home: BeldeVioFragment) = shadowOf(home.binding.webView).getJavascriptInterface("Android") as JavascriptBridge

    /** The app's data before it starts: the startup info it cached on an earlier run, and its token. */
    private fun token() = runBlocking {
        // Startup data is initialised before the token is asked for.
        component.startupRepository.get().initStartupData().getOrThrow()
        component.tokenRepository.get().getToken().getOrThrow()
    }

    private fun selectedPhoto(picture: Picture = Picture("p1", "all", filename = "1.jpg")) {
        // Called first so the startup data and token exist before the picture is inserted.
        token()
        runBlocking { component.pictureRepository.get().insert(picture) }
    }

    private fun pictures() = runBlocking { component.pictureRepository.get().selectAll() }

    /** The toolbar's paper-size label (the action view of option_menu_shop's action_bar_container). */
    private fun sizeLabel() = activity.binding.toolbar.menu.findItem(R.id.action_bar_container).actionView!!
        .findViewById<TextView>(R.id.action_bar_notification_text)

    /**
     * Null when no restart dialog is shown; the cast fails if the current screen is not home.
     */
    private fun restartDialog() = (screen() as BeldeVioFragment).childFragmentManager
        .findFragmentByTag("RESTART_DIALOG_FRAGMENT_TAG") as DialogFragment?

    /** Opens the drawer with the toolbar's home button, as the user does, and lets it load. */
    private fun openDrawer() {
        // Calls the activity's handler with the home item directly, as the toolbar's home button
        // would.
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        AppRun.runUntil(500) { false }
    }

    /** The drawer's texts (the drawer view itself stays hidden here: its slide-in runs only when it is drawn). */
    private fun drawerTexts() = AppRun.texts(activity.binding.composeView.getChildAt(0))

    /** Taps the drawer entry that shows text. */
    private fun tapMenu(text: String) {
        // Depth-first, returns the first node whose Text list has an entry equal to text, or null.
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
            else node.children.firstNotNullOfOrNull { find(it) }
        var node = find((activity.binding.composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)!!
        // The text node itself may not be clickable, so this climbs to the nearest ancestor with
        // an OnClick action; it fails if none has one.
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
        AppRun.runUntil(500) { false }
    }

    /**
     * Fixed price 30 and image error sizes 1000 and 800, read back by the pick test.
     */
    private fun paperSizeJson(id: String) = """{"id":"$id","lowest_price":30,"image_width_error":1000,"image_height_error":800}"""

    /** The latest alert (the photo screen may show its own Compose dialog over it). */
    private fun latestDialog() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull()
}
