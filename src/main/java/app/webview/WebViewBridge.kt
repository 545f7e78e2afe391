/*
 * Receives calls from page JavaScript and turns each into an action on CommonWebViewFragment or
 * its view model. Every method takes a JSON string. Those that need data decode it with Moshi into
 * a ReceivedData type, warn on an empty string and log an error on IOException; the rest ignore
 * the string. WebView calls these methods on its own background thread, so state changes go
 * through LiveData postValue, and the cart token reaches the UI thread through runOnUiThread.
 */
package app.webview

import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import com.squareup.moshi.Moshi
import jp.pelterio.photoprint2.data.webview.ReceivedData
import jp.pelterio.photoprint2.ui.webview.CommonWebViewFragment
import logging.Logger
import navigation.NavigationEvent
import app.dispatch.DispatchTask
import app.ui.EnvEventLogger as EventTracker

/**
 * JavaScript bridge：Web→アプリ イベント
 */
class WebViewBridge(
    val listener: CommonWebViewFragment,
    val moshi: Moshi,
) {
    /**
     * Only methods with this annotation can be called from page JavaScript.
     */
    @JavascriptInterface
    fun goToSplash(json: String) {
        Logger.debug(arrayOf<Any?>())
        // goToSplash, orderCompleted and goToTop ignore json and only post a NavigationEvent to
        // loadState for its observers.
        listener.viewModel.loadState.postValue(NavigationEvent.GO_SPLASH)
    }

    @JavascriptInterface
    fun loginSucceeded(json: String) {
        Logger.debug(arrayOf<Any?>())
        // An empty payload still logs in, passing three empty strings. A JSON null decodes to null
        // and does nothing.
        if (json.length > 0) {
            try {
                val data = moshi.adapter(ReceivedData.LoginSucceeded::class.java).fromJson(json)
                data?.let {
                    // A missing userId becomes the empty string, matching the empty-payload
                    // branch.
                    listener.login(it.account, it.password, it.userId?.toString() ?: "")
                }
            } catch (e: java.io.IOException) {
                Logger.error()
            }
        } else {
            listener.login("", "", "")
        }
    }

    @JavascriptInterface
    fun openExternalBrowser(json: String) {
        Logger.debug(arrayOf<Any?>())
        if (json.length > 0) {
            try {
                val data = moshi.adapter(ReceivedData.OpenExternalBrowser::class.java).fromJson(json)
                data?.let {
                    val url = it.url
                    // context is null once the fragment is detached, and then no browser is
                    // opened.
                    val context = listener.context
                    context?.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                }
            } catch (e: java.io.IOException) {
                Logger.error()
            }
        } else {
            Logger.warn()
        }
    }

    @JavascriptInterface
    fun openWebViewDialog(json: String) {
        Logger.debug(arrayOf<Any?>())
        if (json.length > 0) {
            try {
                val data = moshi.adapter(ReceivedData.OpenWebViewDialog::class.java).fromJson(json)
                data?.let {
                    val viewModel = listener.viewModel
                    viewModel.subtitle.postValue(it.url)
                    viewModel.showBackButton.postValue(true)
                }
            } catch (e: java.io.IOException) {
                Logger.error()
            }
        } else {
            Logger.warn()
        }
    }

    @JavascriptInterface
    fun setRefreshToken(json: String) {
        Logger.debug(arrayOf<Any?>())
        if (json.length > 0) {
            try {
                val data = moshi.adapter(ReceivedData.SetRefreshToken::class.java).fromJson(json)
                data?.let {
                    val viewModel = listener.viewModel
                    val refreshToken = it.refreshToken
                    viewModel.launchSafely { viewModel.setRefreshToken(refreshToken) }
                }
            } catch (e: java.io.IOException) {
                Logger.error()
            }
        } else {
            Logger.warn()
        }
    }

    @JavascriptInterface
    fun setFirebaseFunnels(json: String) {
        Logger.debug(arrayOf<Any?>())
        if (json.length > 0) {
            try {
                val data = moshi.adapter(ReceivedData.SetFirebaseFunnels::class.java).fromJson(json)
                data?.let {
                    val name = it.name
                    val type = it.type
                    val webViewUrl = it.webViewUrl
                    // Only page views are forwarded to analytics.
                    if (type == "view_content") {
                        listener.firebaseEventUtil.logViewContent(name, webViewUrl)
                    }
                }
            } catch (e: java.io.IOException) {
                Logger.error()
            }
        } else {
            Logger.warn()
        }
    }

    @JavascriptInterface
    fun registrationSelected(json: String) {
        Logger.debug(arrayOf<Any?>())

        // The json argument is ignored, and history handling runs before the tracking event.
        // requireContext throws IllegalStateException if the fragment is not attached.
        listener.CuponWebViewHistory()
        val context = listener.requireContext()
        EventTracker.trackEvent(context, listener.envVar, "af_complete_registration")
    }

    @JavascriptInterface
    fun loginSelected(json: String) {
        Logger.debug(arrayOf<Any?>())

        // Same sequence as registrationSelected, differing only in the event name sent.
        listener.CuponWebViewHistory()
        val context = listener.requireContext()
        EventTracker.trackEvent(context, listener.envVar, "af_login")
    }

    @JavascriptInterface
    fun viewPage(json: String) {
        Logger.debug(arrayOf<Any?>())
        if (json.length > 0) {
            try {
                val data = moshi.adapter(ReceivedData.ViewPage::class.java).fromJson(json)
                data?.let {
                    listener.onPageChanged(it.title, it.url)
                }
            } catch (e: java.io.IOException) {
                Logger.error()
            }
        } else {
            Logger.warn()
        }
    }

    @JavascriptInterface
    fun orderCompleted(json: String) {
        Logger.debug(arrayOf<Any?>())
        listener.viewModel.loadState.postValue(NavigationEvent.COMPLETE)
    }

    @JavascriptInterface
    fun goToTop(json: String) {
        Logger.debug(arrayOf<Any?>())
        listener.viewModel.loadState.postValue(NavigationEvent.GO_TOP)
    }

    @JavascriptInterface
    fun requestCartToken(json: String) {
        Logger.debug(arrayOf<Any?>())

        // The token is sent only while showMenu is true; if it is false or not yet set, the
        // request is dropped.
        if (listener.viewModel.showMenu.value == true) {
            // A token that tokenUpdateLambda has not yet posted is sent as the empty string.
            val token = listener.viewModel.cartToken.value ?: ""
            // DispatchTask runs on the UI thread rather than this bridge thread. requireActivity
            // throws IllegalStateException if the fragment is detached.
            listener.requireActivity().runOnUiThread(DispatchTask(12, listener, token))
        }
    }

    @JavascriptInterface
    fun setTokenResult(json: String) {
        Logger.debug(arrayOf<Any?>())
        // This is a plain substring test: {"result":false} starts the logout task in refreshLambda
        // and {"result":true} does not. Any other occurrence of false in the text also starts it.
        if (json.contains("false")) {
                val viewModel = listener.viewModel
                viewModel.launchSafely { refreshLambda(viewModel) }
        }
    }
}
