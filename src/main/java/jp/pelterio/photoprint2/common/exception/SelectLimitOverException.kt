/*
 * Selection limit overrun; it has no message or cause, and is not retryable.
 */
package jp.pelterio.photoprint2.common.exception

class SelectLimitOverException : PhotoAppException()
