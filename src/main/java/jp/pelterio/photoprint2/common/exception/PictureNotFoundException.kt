/*
 * Missing picture, with a null message; the cause and retryable flag are passed through.
 */
package jp.pelterio.photoprint2.common.exception

class PictureNotFoundException(cause: java.lang.Exception? = null, retryable: Boolean = false) : PhotoAppException(cause = cause, retryable = retryable)
