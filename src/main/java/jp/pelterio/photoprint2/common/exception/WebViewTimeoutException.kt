package jp.pelterio.photoprint2.common.exception

/**
 * WebView timeout; it has no message or cause, and is not retryable.
 */
class WebViewTimeoutException : PhotoAppException()
