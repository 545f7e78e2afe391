package jp.pelterio.photoprint2.common.exception

/**
 * Missing WebView; the given text, even if null, is used as the message.
 */
class WebViewNotFoundException(e: String? = null, cause: Exception? = null) :
    PhotoAppException(e, cause = cause)
