package app.webview

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.di.SingletonComponentImpl
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.internal.GeneratedComponentManager
import jp.pelterio.photoprint2.AppRun
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.StandInBackend
import jp.pelterio.photoprint2.ui.MainActivity
import jp.pelterio.photoprint2.ui.webview.CommonWebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The web pages that the home screen's menu opens (CommonWebViewFragment with WebViewBridge, the web view dialog
 * with JavascriptBridge2 and its help pages), from the app's start. The page's part is played by calling the
 * bridges as its script would, the browser's by the web view client's load callbacks.
 */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    @get:Rule val backend = StandInBackend()
    private val server get() = backend.server
    private lateinit var activity: MainActivity
    private lateinit var nav: NavController
    private val analytics get() = FirebaseAnalytics.getInstance(activity)

    /** Starts the app, waits for home, opens the drawer from the toolbar and taps the entry that reads text. */
    private fun openFromMenu(text: String): CommonWebViewFragment {
        activity = AppRun.start(server.startupBaseUrl)
        nav = AppRun.navController(activity)
        assertTrue(AppRun.runUntil { nav.currentDestination?.id == R.id.selectPaperSizeFragment })
        shadowOf(activity).clickMenuItem(android.R.id.home)
        val menu = (activity.binding.composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        menu.entry(text)!!.config[SemanticsActions.OnClick].action!!()
        assertTrue(AppRun.runUntil { nav.currentDestination?.id == R.id.commonWebViewFragment })
        return (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as CommonWebViewFragment
    }

    /** The browser's part of a page load: started, a resource, finished. */
    private fun finishLoad(webView: WebView, url: String = shadowOf(webView).lastLoadedUrl) {
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, url, null)
        client.onLoadResource(webView, url)
        client.onPageFinished(webView, url)
    }

    /** A main-frame request for url, as the browser hands it to the web view client. */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun SemanticsNode.entry(text: String): SemanticsNode? =
        if (config.getOrNull(SemanticsActions.OnClick) != null && texts().contains(text)) this
        else children.firstNotNullOfOrNull { it.entry(text) }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    @Test
    fun menuPageAnswersItsBridgeAndGoesHomeAfterAnOrder() {
        val page = openFromMenu("利用規約")
        val webView = page.binding.commonWebView
        val termsUrl = page.startupInfo.menuLink.termsUrl
        assertEquals(termsUrl, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled && webView.settings.userAgentString.endsWith(" " + page.envVar.appUserAgent))
        val bridge = shadowOf(webView).getJavascriptInterface("Android") as WebViewBridge
        // Before the page has finished loading, its token request goes unanswered.
        bridge.requestCartToken("")
        idle()
        assertNull(shadowOf(webView).lastEvaluatedJavascript)
        finishLoad(webView)
        assertTrue(AppRun.runUntil { activity.binding.toolbar.title == "利用規約" })

        // The page asks for the cart token: DispatchTask 12 hands it to the page's script.
        assertTrue(AppRun.runUntil { page.viewModel.cartToken.value!!.isNotEmpty() })
        val token = page.viewModel.cartToken.value!!
        bridge.requestCartToken("")
        idle()
        assertEquals("window.setCartToken && window.setCartToken(\"$token\");", shadowOf(webView).lastEvaluatedJavascript)

        // The page logs the user in and hands over the refresh token.
        val refreshToken = server.logIn(token)
        bridge.loginSucceeded("""{"account": "a", "password": "p", "user_id": 7}""")
        assertTrue(AppRun.runUntil { page.viewModel.isLoggedIn.value == true })
        assertEquals("7", analytics.userId)
        bridge.setRefreshToken("""{"refresh_token": "$refreshToken"}""")
        val component = (activity.application as GeneratedComponentManager<*>).generatedComponent() as SingletonComponentImpl
        assertTrue(AppRun.runUntil { component.refreshTokenRepository.get().getRefreshToken() == refreshToken })
        // The page finds the token refused: the app logs out.
        bridge.setTokenResult("""{"result": false}""")
        assertTrue(AppRun.runUntil { server.sessions[token]?.userId == null })

        // Analytics and the external browser.
        bridge.setFirebaseFunnels("""{"name": "terms", "type": "view_content", "value": 1, "web_view_url": "$termsUrl"}""")
        val (event, params) = analytics.events.last()
        assertEquals("view_content" to "terms", event to params!!.getString("item_id"))
        val logged = analytics.events.size
        bridge.setFirebaseFunnels("""{"name": "terms", "type": "click", "value": 1, "web_view_url": "$termsUrl"}""")
        assertEquals(logged, analytics.events.size)
        bridge.openExternalBrowser("""{"url": "https://shop.example/guide"}""")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://shop.example/guide", intent.dataString)
        bridge.registrationSelected("")
        idle()
        assertTrue(shadowOf(webView).wasClearHistoryCalled())

        // Back goes back in the page's history; after the order is completed, it goes to the main menu instead.
        shadowOf(webView).setCanGoBack(true)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertEquals(R.id.commonWebViewFragment, nav.currentDestination?.id)
        bridge.orderCompleted("")
        idle()
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppRun.runUntil { nav.currentDestination?.id == R.id.selectPaperSizeFragment })
        assertNull(nav.previousBackStackEntry)
    }

    @Test
    fun pageOpensTheWebViewDialogWhoseToolbarGoesBackReloadsAndClosesThenGoesToTop() {
        val page = openFromMenu("利用規約")
        val bridge = shadowOf(page.binding.commonWebView).getJavascriptInterface("Android") as WebViewBridge
        val helpUrl = page.startupInfo.endpoint.www + "webview/partnerprint/help/color/"
        bridge.openWebViewDialog("""{"url": "$helpUrl"}""")
        val dialogs = page.childFragmentManager
        assertTrue(AppRun.runUntil { dialogs.findFragmentByTag("WEB_VIEW_DIALOG_FRAGMENT_TAG")?.isResumed == true })
        val dialog = dialogs.findFragmentByTag("WEB_VIEW_DIALOG_FRAGMENT_TAG") as WebViewDialogFragment
        val webView = dialog.binding.webView
        assertEquals(helpUrl, shadowOf(webView).lastLoadedUrl)
        finishLoad(webView)
        assertTrue(AppRun.runUntil { dialog.binding.plTitle.text.toString() == activity.getString(R.string.help_color) })

        // The dialog's page opens only web links in the browser.
        val dialogBridge = shadowOf(webView).getJavascriptInterface("Android") as JavascriptBridge2
        dialogBridge.openExternalBrowser("""{"url": "market://details?id=x"}""")
        dialogBridge.openExternalBrowser("""{"url": "https://shop.example/help"}""")
        assertEquals("https://shop.example/help", shadowOf(activity).nextStartedActivity.dataString)

        // Back goes back in the dialog's page history, reload reloads, close dismisses.
        shadowOf(webView).setCanGoBack(true)
        dialog.binding.backButton.performClick()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        dialog.binding.reloadButton.performClick()
        assertEquals(1, shadowOf(webView).reloadInvocations)
        dialog.binding.closeButton.performClick()
        assertTrue(AppRun.runUntil { dialogs.findFragmentByTag("WEB_VIEW_DIALOG_FRAGMENT_TAG") == null })
        assertEquals(false, page.viewModel.showBackButton.value)

        // The page sends the app back to the top (home).
        bridge.goToTop("")
        assertTrue(AppRun.runUntil { nav.currentDestination?.id == R.id.selectPaperSizeFragment })
    }

    @Test
    fun pageRulesForTitlesLinksAndFailedOrStalledLoadsThenARestart() {
        val page = openFromMenu("利用規約")
        val webView = page.binding.commonWebView
        val client = shadowOf(webView).webViewClient

        // The information page (a menu link) takes its title and stores that the information has been seen.
        val component = (activity.application as GeneratedComponentManager<*>).generatedComponent() as SingletonComponentImpl
        val startup = component.startupRepository.get()
        assertFalse(startup.informationCheckState)
        finishLoad(webView, page.startupInfo.menuLink.informationUrl)
        assertTrue(AppRun.runUntil {
            startup.informationCheckState &&
                activity.binding.toolbar.title.toString() == activity.getString(R.string.text_drawer_menu_other_menu)
        })

        // A page under a path the environment names takes that path's title.
        finishLoad(webView, page.startupInfo.endpoint.www + page.envVar.productPricePath.drop(1))
        assertTrue(AppRun.runUntil {
            activity.binding.toolbar.title.toString() == activity.getString(R.string.text_drawer_menu_lineup_and_price)
        })

        // Links on allowed hosts stay in the page; other web links (one that names an allowed page only in its query
        // too), phone numbers and the password reminder leave for other apps; other schemes are blocked.
        val started = { shadowOf(activity).nextStartedActivity?.dataString }
        assertFalse(client.shouldOverrideUrlLoading(webView, request(page.startupInfo.endpoint.www + "guide/")))
        assertNull(started())
        val foreign = "https://shop.example/?next=" + page.startupInfo.endpoint.www
        for (url in listOf("https://shop.example/guide", foreign, "tel:0120000000", page.startupInfo.endpoint.cartFront + "mypage/reminder")) {
            assertTrue(client.shouldOverrideUrlLoading(webView, request(url)))
            assertEquals(url, started())
        }
        assertTrue(client.shouldOverrideUrlLoading(webView, request("intent://scan/")))
        assertNull(started())

        // The main frame fails: the error dialog tells of the timeout.
        client.onReceivedError(webView, request(shadowOf(webView).lastLoadedUrl), object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "host lookup"
        })
        idle()
        val failed = ShadowDialog.getLatestDialog() as AlertDialog
        val timeoutMessage = activity.getString(R.string.msg_error_edit_load_timeout)
        assertEquals(timeoutMessage, failed.findViewById<TextView>(android.R.id.message)!!.text.toString())
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(failed.isShowing)

        // A page that loads nothing before the startup timeout stalls: the same dialog again.
        client.onPageStarted(webView, shadowOf(webView).lastLoadedUrl, null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(page.startupInfo.timeout + 1L))
        val stalled = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(stalled !== failed && stalled.isShowing)
        assertEquals(timeoutMessage, stalled.findViewById<TextView>(android.R.id.message)!!.text.toString())
        stalled.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The page asks for the splash: the app starts again.
        (shadowOf(webView).getJavascriptInterface("Android") as WebViewBridge).goToSplash("")
        idle()
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun spaPagesTitleThemselvesSignUpCompleteReloadsOnceAndClearsTheFirstSignUpFlag() {
        val page = openFromMenu("利用規約")
        val webView = page.binding.commonWebView
        val bridge = shadowOf(webView).getJavascriptInterface("Android") as WebViewBridge
        val spa = page.startupInfo.endpoint.spa

        // The sign-up page reloads nothing; arriving at its complete page reloads it once, its
        // reload (the same url) does not, and the first sign-up's complete page clears the
        // first-sign-up flag.
        bridge.viewPage("""{"title": "Sign up", "url": "${spa}signup/"}""")
        assertTrue(AppRun.runUntil { activity.binding.toolbar.title.toString() == "Sign up" })
        idle()
        assertEquals(0, shadowOf(webView).reloadInvocations)
        val component = (activity.application as GeneratedComponentManager<*>).generatedComponent() as SingletonComponentImpl
        val events = component.eventPropertyRepository.get()
        assertTrue(events.getIsFirstSignUpComplete())
        bridge.viewPage("""{"title": "Welcome", "url": "${spa}signup/complete/"}""")
        assertTrue(AppRun.runUntil { shadowOf(webView).reloadInvocations == 1 && !events.getIsFirstSignUpComplete() })
        bridge.viewPage("""{"title": "Welcome", "url": "${spa}signup/complete/"}""")
        idle()
        assertEquals(1, shadowOf(webView).reloadInvocations)

        // The my-page log-in page gets the cart token as it finishes loading.
        assertTrue(AppRun.runUntil { page.viewModel.cartToken.value!!.isNotEmpty() })
        finishLoad(webView, spa + "login/?page=mypage")
        assertTrue(AppRun.runUntil {
            val token = page.viewModel.cartToken.value
            shadowOf(webView).lastEvaluatedJavascript == "window.setCartToken && window.setCartToken(\"$token\");"
        })

        // The bar's back button works the page's own back link; close leaves the page.
        page.binding.firstButton.performClick()
        assertEquals("document.getElementById(\"goBack\").click();", shadowOf(webView).lastEvaluatedJavascript)
        page.binding.secondButton.performClick()
        assertTrue(AppRun.runUntil { nav.currentDestination?.id == R.id.selectPaperSizeFragment })
    }
}
