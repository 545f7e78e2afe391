/*
 * Selection maximum reached; null message and cause, not retryable.
 */
package jp.pelterio.photoprint2.common.exception

class SelectMaxException : PhotoAppException()
