/*
 * Exercises PaperWebViewClient on a real WebView inside a Robolectric activity. The client reports
 * to a HelpViewModel built from StartupInfo parsed from inline JSON; that JSON's whitelist pattern
 * decides which URLs stay in the web view, and its menu links give the page titles. The stall
 * checks rely on the 1_000 ms delay passed to the client, which the 1_500 ms looper advances
 * outlast. The view model's values are read after idling the main looper, because its updates are
 * posted there.
 */
package app.webview

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.environment.impl.AppEnvironmentImpl
import com.squareup.moshi.Moshi
import jp.pelterio.photoprint2.common.StartupInfo
import jp.pelterio.photoprint2.common.exception.WebViewTimeoutException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The help pages' web client: its whitelist, its titles, and BaseWebViewClient's load errors and stalls. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaperWebViewClientTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Fills every field the StartupInfo adapter reads. The whitelist pattern and the information
     * and terms links are the values the tests below depend on.
     */
    private val startupInfo = Moshi.Builder().build().adapter(StartupInfo::class.java).fromJson(
        """{"timeout": 30, "upload_timeout": 120,
         "endpoint": {"api": "a", "cart_api": "c", "upload_api": "u", "cart_front": "https://h/", "spa": "https://h/spa/",
                      "www": "https://h/www/", "api_gw": "g", "static_front": "s"},
         "need_upgrade": false, "upgrade_message": "", "information_update_datetime": "",
         "app_store_link": [], "related_app_store_link": [], "whitelist_domain": ["https://h/webview/.*"],
         "store_review": false, "uploaded_images_lifetime": 7, "image_width_lower_limit": 1, "image_height_lower_limit": 1,
         "menu_link": {"information_url": "https://h/info", "information_product_url": "p", "information_shipping_url": "s",
                       "information_faq_url": "f", "support_url": "su", "information_environment_url": "e",
                       "terms_url": "https://h/terms", "information_law_url": "l", "information_privacypolicy_url": "pp",
                       "howto_url": "ht"},
         "tax_included": true, "image_size": [], "upload_type": "s3", "upload_api_force": false}"""
    )!!
    /**
     * The same view model fills both of the client's first two parameters.
     */
    private val viewModel = HelpViewModel(app, AppEnvironmentImpl(), startupInfo)
    private val client = PaperWebViewClient(viewModel, viewModel, 1_000L)
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val webView = WebView(activity)
    /**
     * The error code and description stay fixed; the tests vary only whether the request is for
     * the main frame.
     */
    private val error = object : WebResourceError() {
        override fun getErrorCode() = android.webkit.WebViewClient.ERROR_TIMEOUT
        override fun getDescription() = "timeout"
    }

    /**
     * The URL is constant; only isForMainFrame changes between calls.
     */
    private fun mainFrame(isMain: Boolean) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse("https://h/webview/x")
        override fun isForMainFrame() = isMain
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun whitelistedPagesStayAndOtherWebLinksLeaveForTheBrowser() {
        // false means the web view keeps the load, and no activity is started.
        assertFalse(client.shouldOverrideUrl(webView, "https://h/webview/partnerprint/help/color"))
        assertNull(shadowOf(activity).nextStartedActivity)

        // true means the client took the URL away from the web view and opened it in an
        // ACTION_VIEW intent.
        assertTrue(client.shouldOverrideUrl(webView, "https://other.example/page"))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://other.example/page", intent.dataString)

        // Other schemes are blocked and open nothing.
        assertTrue(client.shouldOverrideUrl(webView, "mailto:a@h"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun finishedPageTitlesItsHelpTopicOnce() {
        client.onPageFinished(webView, "https://h/webview/partnerprint/help/color")
        // This finish arrives without a new start, so the title set by the help page is kept.
        client.onPageFinished(webView, "https://h/info")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("色味について", viewModel.currentUrl.value)

        // A fresh start lets the next finish title the page from the information link.
        client.onPageStarted(webView, "https://h/info", null)
        client.onPageFinished(webView, "https://h/info")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("お知らせ", viewModel.currentUrl.value)
    }

    @Test
    fun mainFrameErrorsAndStalledPagesReportATimeout() {
        // Errors from subframes are ignored.
        client.onReceivedError(webView, mainFrame(false), error)
        assertNull(viewModel.errorLiveData.value)
        // Only a main-frame error sets errorLiveData.
        client.onReceivedError(webView, mainFrame(true), error)
        assertTrue(viewModel.errorLiveData.value is WebViewTimeoutException)
        // Clears the error, so the stall checks below start from an empty value.
        viewModel.clearError()

        // A page that loads a resource before the timer wakes is not stalled.
        client.onPageStarted(webView, "https://h/webview/a", null)
        client.onLoadResource(webView, "https://h/webview/a.css")
        // 1_500 ms is past the client's 1_000 ms delay; the resource loaded above keeps the page
        // from counting as stalled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_500))
        assertNull(viewModel.errorLiveData.value)

        client.onPageStarted(webView, "https://h/webview/b", null)
        // With no resource loaded this time, the timer reports a timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_500))
        assertTrue(viewModel.errorLiveData.value is WebViewTimeoutException)
    }
}
