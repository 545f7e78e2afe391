/*
 * Decides which URLs stay in the shop WebView and keeps the view model's login, back-button and
 * menu state in step with navigation. A URL that contains the reminder path, or is contained in
 * the menu's support URL, goes to another app. Otherwise, a whole match against a startup
 * whitelist pattern loads in place, and other http, https or tel URLs leave through an ACTION_VIEW
 * intent. History updates refresh loggedIn and loginRequired. The first page finish after each
 * start reports the URL and shows the menu.
 */
package app.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import logging.Logger as logger

class ShopWebViewClient(
    private val viewModel: WebViewViewModel,
    listener: WebLoadListener,
    timeoutMillis: Long
) : BaseWebViewClient(listener, timeoutMillis) {
    private val menuLink = viewModel.startupInfo.menuLink
    private val urlPatterns: List<String> = viewModel.startupInfo.whitelistDomain
    private val reminderPath = "/mypage/reminder"

    override fun shouldOverrideUrl(view: WebView?, url: String) : Boolean {
        if (view != null) {
            if (url.contains(reminderPath) || menuLink.supportUrl.contains(url)) {
                // When no activity handles the intent, the result is false and the WebView loads
                // the URL itself.
                return launchViewIntent(view.context, url)
            } else {
                logger.apply {
                    log("now url =$url")
                    log(urlPatterns.toString())
                }

                // A URL that wholly matches an allowed pattern returns false, so the page loads
                // inside the WebView.
                for (patternStr in urlPatterns) {
                    val pattern :Regex = patternStr.toRegex()
                    if(pattern.matches(url)) {
                        updateBackButton(view, url)
                        return false
                    }
                }

                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return launchViewIntent(view.context, url)
                } else if (url.startsWith("tel")) {
                    return launchViewIntent(view.context, url)
                }
            }
        }
        // Returning true blocks the load: a null view, or a URL with another scheme that matched
        // no pattern, loads nowhere.
        return true
    }

    private fun updateBackButton(view: WebView, url: String) {
        // This is plain concatenation: spa "…/shop/" yields "…/shop/cart/complete/", and the
        // equality is exact, so a query string does not match.
        val cartCompleteUrl = viewModel.startupInfo.endpoint.spa + "cart/complete/"
        if (url == cartCompleteUrl) {
            // On the cart-complete page loginRequired is false whatever history exists; elsewhere
            // it follows canGoBack.
            viewModel.loginRequired.setValue(false)
        } else if (view.canGoBack()) {
            viewModel.loginRequired.setValue(true)
        } else {
            viewModel.loginRequired.setValue(false)
        }
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        if (view != null && url != null) {
            // URLs under the spa endpoint set loggedIn to false and all others set it to true,
            // then the back state is recomputed.
            if (url.startsWith(viewModel.startupInfo.endpoint.spa)) {
                viewModel.loggedIn.setValue(false)
            } else {
                viewModel.loggedIn.setValue(true)
            }
            updateBackButton(view, url)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Skips the spa root itself and any repeat finish before the next onPageStarted resets
        // pageFinished.
        if (url == viewModel.startupInfo.endpoint.spa || pageFinished) {
            return
        }
        logger.log()
        if (url != null) {
            if (url.startsWith(menuLink.informationUrl)) {
                viewModel.launchSafely { requestEventLambda(viewModel) }
            }
            // An empty title is passed along with the finished URL.
            viewModel.onPageChanged("", url)
        }
        viewModel.showMenu.setValue(true)
        pageFinished = true
    }

    companion object {
        /**
         * Any exception, such as ActivityNotFoundException for an unhandled scheme, gives false.
         */
        fun launchViewIntent(context: Context, url: String): Boolean {
            return try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                true
            } catch (e: Exception) {
                false
            }
        }
    }
}
