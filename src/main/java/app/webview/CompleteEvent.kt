package app.webview

/**
 * Marks the component that injects PhotoAppWebView (the web view reads its fields from the fragment
 * component it is inflated under); the view component implements it.
 */
interface CompleteEvent
