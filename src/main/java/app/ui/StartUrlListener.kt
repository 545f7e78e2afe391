/*
 * Receives link taps from dialogs. startUrl forwards to onStartUrl, the only method to implement.
 */
package app.ui

/**
 * Told the URL of a link that was tapped in a dialog's message (DialogLinkMovementMethod), so the
 * screen can open it.
 */
interface StartUrlListener {
    fun onStartUrl(url: String)

    fun startUrl(url: String) = onStartUrl(url)
}
