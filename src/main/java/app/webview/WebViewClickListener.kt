/*
 * Click handler for a CommonWebViewFragment: kind 0 runs its back handling, and any other kind
 * reloads its PhotoAppWebView.
 */
package app.webview

import android.view.View
import jp.pelterio.photoprint2.ui.webview.CommonWebViewFragment
import jp.pelterio.photoprint2.ui.webview.PhotoAppWebView

class WebViewClickListener(private val fragment: CommonWebViewFragment, private val kind: Int): View.OnClickListener{
    override fun onClick(view: View?) {
        when(kind) {
            0->fragment.handleBack()
            else->(fragment.binding.commonWebView as PhotoAppWebView).reload()
        }
    }
}
