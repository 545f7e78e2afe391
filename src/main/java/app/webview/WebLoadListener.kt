/*
 * One callback, onTimeout, serves both a stalled load and a failed main-frame load.
 */
package app.webview

/**
 * Told by BaseWebViewClient when a page stalls or its main frame fails to load; the web screens'
 * view models implement it.
 */
interface WebLoadListener {
    fun onTimeout()
}
