/*
 * Watches each page load for a stall and reports it, or any main-frame error, to a WebLoadListener
 * as a timeout. Every onPageStarted sets a loading flag and starts a timer coroutine on the main
 * dispatcher. Any loaded resource clears the flag, so when the timer wakes it only stops the page
 * and calls onTimeout if nothing has loaded since the start. Subclasses decide URL overrides
 * through shouldOverrideUrl and may set pageFinished, which each page start resets. HTTP auth
 * challenges are answered only for hosts on a fixed list.
 */
package app.webview

import android.graphics.Bitmap
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.Logger as logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * エラー処理共通化用の WebViewClient 抽象クラス
 * App 用の WebViewClient を実装する場合はこのクラスを継承してください
 */
abstract class BaseWebViewClient(
    private val listener: WebLoadListener,
    private val timeoutMillis: Long
) : WebViewClient(), CoroutineScope {
    /**
     * Parent of every coroutine this client launches; the Main dispatcher means the timer touches
     * the WebView on the UI thread.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    /**
     * Starts true and is cleared by the first loaded resource or by a main-frame error.
     */
    private var loading = true
    private var timeoutJob: Job? = null
    var pageFinished = false
    abstract fun shouldOverrideUrl(view: WebView?, url: String): Boolean

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
        // Any resource counts as progress, including those of subframes, so a page whose first
        // resource arrives before the timeout is never reported.
        loading = false
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        loading = true
        pageFinished = false
        // Each page start cancels the previous timer and launches its own, which only checks the
        // flag when it wakes.
        timeoutJob?.cancel()
        timeoutJob = launch {
            delay(timeoutMillis)
            // With timeoutMillis of 10000, a start with no resource loaded after 10 s is stopped
            // and reported once.
            if (loading) {
                view?.stopLoading()
                listener.onTimeout()
            }
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        request?.let {
            // Failures of subresources or iframes are ignored; only the main document failing is
            // reported.
            if (it.isForMainFrame) {
                // Clearing the flag keeps the pending timer from reporting the same failure again.
                loading = false
                listener.onTimeout()
            }
        }
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        logger.log()
        host?.let {
            val basicAuthDomains = listOf(
                "(^|\\.)stage-a\\.sample-lab\\.example$",
                "(^|\\.)sample-lab-b\\.example$",
                "(^|\\.)global\\.sample-lab-c\\.example$"
            )

            // Entries are regexes anchored to the whole host or a subdomain of it. The first match
            // answers the challenge. Other hosts get no answer.
            for (domain in basicAuthDomains) {
                val regex: Regex = domain.toRegex()
                if (regex.containsMatchIn(it)) {
                    handler?.proceed("BASIC_AUTH_USER", "BASIC_AUTH_PASSWORD")
                    break
                }
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?)
        : Boolean = this.shouldOverrideUrl(view, request?.url.toString())
}
