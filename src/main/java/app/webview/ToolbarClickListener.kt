/*
 * Handles the dialog toolbar buttons by action code: 0 steps back in WebView history, or dismisses
 * when there is none; 1 reloads; any other code dismisses.
 */
package app.webview

import android.view.View

class ToolbarClickListener(
    private val fragment: WebViewDialogFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                if (fragment.binding.webView.canGoBack()) {
                    fragment.binding.webView.goBack()
                } else {
                    fragment.dismiss()
                }
            }
            1 -> {
                fragment.binding.webView.reload()
            }
            else -> {
                fragment.dismiss()
            }
        }
    }
}
