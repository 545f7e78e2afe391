/*
 * Routes WebViewDialogFragment's dismissal to onDialogResult, so a screen implements only that one
 * method.
 */
package app.confirmselect

import app.webview.WebViewDialogFragment

/** A confirm screen that hosts the web view dialog and is told (onDialogResult) when it closes. */
interface DialogResultListener : WebViewDialogFragment.WebViewDialogListener {
    fun onDialogResult(procedures: WebViewDialogFragment)

    override fun onWebViewDialogDismissed(dialog: WebViewDialogFragment) = onDialogResult(dialog)
}
