package app.webview

/**
 * Marks the fragment component that injects CommonWebViewFragment (its base BrowserFragment fills the
 * fields); the view component implements it.
 */
interface WebViewInjector
