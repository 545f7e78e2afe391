/*
 * Forwards the dialog listener's dismissal callback to onDialogDismissed, the only method
 * implementers write.
 */
package app.webview

/**
 * A screen that hosts WebViewDialogFragment as a child and is told when the dialog is dismissed.
 */
interface DismissEvent : WebViewDialogFragment.WebViewDialogListener {
    fun onDialogDismissed(dialog: WebViewDialogFragment)

    override fun onWebViewDialogDismissed(dialog: WebViewDialogFragment) = onDialogDismissed(dialog)
}
