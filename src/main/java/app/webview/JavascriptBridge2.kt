/*
 * Gives page JavaScript two methods, exposed through @JavascriptInterface, that each take a JSON
 * string. Moshi parses the string into a ReceivedData type. One method opens an http or https URL
 * in an external browser from the fragment's context. The other forwards view_content events to
 * the fragment's analytics tracker. Empty strings and null parse results do nothing, and an
 * IOException is logged.
 */
package app.webview

import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import com.squareup.moshi.Moshi
import java.io.IOException
import jp.pelterio.photoprint2.data.webview.ReceivedData
import logging.Logger as logger

class JavascriptBridge2(val listener: WebViewDialogFragment, val moshi: Moshi) {
    @JavascriptInterface
    fun openExternalBrowser(json: String) {
        json.takeIf { it.isNotEmpty() }?.let {
            try {
                val adapter = moshi.adapter(ReceivedData.OpenExternalBrowser::class.java)
                adapter.fromJson(it)?.let { data ->
                    val uri = Uri.parse(data.url)
                    // The scheme is compared without case, so "HTTPS" passes, while "tel",
                    // "intent" or a URI with no scheme is not opened.
                    if (isWebUri(uri)) {
                        // Fragment.context is null once the fragment is detached, and then no
                        // activity is started.
                        listener.context?.startActivity(
                            Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
                        )
                    }
                }
            } catch (e: IOException) {
                logger.logError(e)
            }
        }
    }

    private fun isWebUri(uri: Uri): Boolean {
        val scheme = uri.scheme ?: return false
        return scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
    }

    @JavascriptInterface
    fun setFirebaseFunnels(json: String) {
        json.takeIf { it.isNotEmpty() }?.let {
            try {
                val adapter = moshi.adapter(ReceivedData.SetFirebaseFunnels::class.java)
                adapter.fromJson(it)?.let { data ->
                    if (data.type == "view_content") {
                        listener.analyticsTracker.logViewContent(
                            data.name,
                            data.webViewUrl
                        )
                    }
                }
            } catch (e: IOException) {
                logger.logError(e)
            }
        }
    }
}
