/*
 * Keeps pop-ups out of the WebView: a new-window request instead opens the focused link in an
 * outside app, and page console messages are logged.
 */
package app.webview

import app.logging.Logger
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView

open class PopupChromeClient: WebChromeClient() {
    override fun onCreateWindow(view: WebView?, dialog: Boolean, userGesture: Boolean, resultMsg: Message?): Boolean {
        if (view != null) {
            val context = view.context
            val message = view.handler.obtainMessage()
            // This fills the message data with the focused link's href under the key url. With no
            // such link, nothing opens.
            view.requestFocusNodeHref(message)
            val bundle = message.data
            //bundleからURLを取り出す
            @Suppress("UnnecessaryVariable")
            val url = bundle.getString("url")

            url?.let {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // no app handles this link
                }
            }
        }
        // False tells the WebView no window was created, so the pop-up never opens inside the app.
        return false
    }

    override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
        Logger.i(message?.message(), message?.lineNumber())
        return true
    }
}
