/*
 * Base app exception that adds a retryable flag, false by default, to Exception.
 */
package jp.pelterio.photoprint2.common.exception

open class PhotoAppException(message: String? = null, cause: Throwable? = null, val retryable: Boolean = false): Exception(message, cause)
