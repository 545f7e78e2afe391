/*
 * Serves one of two view models, picked by the constructor, and every override switches on the
 * resulting mode, 0 for upload and 1 for paper size. URL loads are checked against that model's
 * whitelist patterns: matches stay in the WebView and the rest go to an external activity. The
 * first finished page that is not the sign-in URL marks the model once, guarded by pageFinished.
 * In mode 1, page starts and errors are only logged.
 */
package app.webview

import app.base.BaseViewModel
import app.logging.Logger
import app.beldevio.PaperSizeViewModel
import app.upload.UploadViewModel
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

class NavigationWebViewClient : BaseWebViewClient {
    /**
     * Every viewModel cast below relies on this matching the constructor used.
     */
    private val mode: Int
    private val viewModel: BaseViewModel

    constructor(viewModel: UploadViewModel, listener: WebLoadListener, timeout: Long) : super(listener, timeout) {
        mode = 0
        this.viewModel = viewModel
    }

    constructor(viewModel: PaperSizeViewModel, listener: WebLoadListener, timeout: Long) : super(listener, timeout) {
        mode = 1
        this.viewModel = viewModel
    }

    override fun shouldOverrideUrl(view: WebView?, url: String): Boolean {
        // Returning true cancels the load, so an empty URL is neither shown nor opened.
        if (url.isEmpty()) return true

        val allowedUrls = when(mode) {
            0 -> (viewModel as UploadViewModel).startupInfo.whitelistDomain
            else -> (viewModel as PaperSizeViewModel).startupInfo.whitelistDomain
        }

        // URLs that wholly match an allowed pattern stay in the WebView, all others are opened externally
        for (rule in allowedUrls) {
            if (Regex(rule).matches(url)) return false
        }

        // With no view or context nothing is opened, yet the load is still blocked.
        view?.context?.run {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Without a handling app the failure is only logged and the load stays blocked.
                Logger.i()
            }
        }
        return true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        when(mode) {
            0 -> {
                super.onPageFinished(view, url)
                val model = viewModel as UploadViewModel
                // Once pageFinished is set, later pages never reset isProcessing, and the sign-in
                // page never sets it.
                if (url != model.startupInfo.webUrls.signInUrl && !pageFinished) {
                    Logger.i()
                    model.isProcessing.setValue(true)
                    pageFinished = true
                }
            }
            else -> {
                super.onPageFinished(view, url)
                val model = viewModel as PaperSizeViewModel
                if (url != model.startupInfo.webUrls.signInUrl && !pageFinished) {
                    Logger.i()
                    Logger.trace()
                    var newStatus = model.state.value
                    // Retry with the latest state until the update is applied
                    while (!model.state.compareAndSet(
                            newStatus,
                            newStatus.copy(isPageFinished = true)
                        )
                    ) {
                        newStatus = model.state.value
                    }

                    pageFinished = true
                }
            }
        }

    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when(mode) {
            1 -> {
                super.onPageStarted(view, url, favicon)
                Logger.i()
            }
            else -> super.onPageStarted(view, url, favicon)
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        when(mode) {
            // Mode 1 skips the base error handling entirely.
            1 -> {
                Logger.i()
            }
            else -> super.onReceivedError(view, request, error)
        }
    }
}
