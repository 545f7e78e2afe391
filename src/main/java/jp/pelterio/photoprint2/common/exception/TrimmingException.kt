/*
 * Trimming failure that wraps an optional cause; null message, not retryable.
 */
package jp.pelterio.photoprint2.common.exception

class TrimmingException(cause: Throwable? = null) : PhotoAppException(cause = cause)
