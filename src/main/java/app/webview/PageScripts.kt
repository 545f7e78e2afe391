/*
 * Calls named functions on a web page, passing one string value to each.
 */
package app.webview

import android.webkit.WebView
import org.json.JSONObject

/**
 * The app's calls into a shop page: each hands one value to the page's window function, the value
 * quoted as a JavaScript string.
 */
object PageScripts {
    /** Answers the page's requestCartToken with the cart token. */
    @JvmStatic
    fun setCartToken(webView: WebView, token: String) = call(webView, "setCartToken", token)

    /** Fills the page's e-mail field with the account chosen on the device. */
    @JvmStatic
    fun inputEmail(webView: WebView, email: String) = call(webView, "inputEmail", email)

    private fun call(webView: WebView, function: String, value: String) {
        // The guard skips the call when the page does not define the function. JSONObject.quote
        // escapes the value into a quoted JavaScript string, and the null callback discards the
        // result.
        webView.evaluateJavascript("window.$function && window.$function(${JSONObject.quote(value)});", null)
    }
}
