package app.webview

/**
 * Marks the service component's web entry point; the service component implements it.
 */
interface WebViewServiceEntry
