/*
 * Out of memory while trimming, with a fixed message; the cause is exposed through an overriding
 * property.
 */
package jp.pelterio.photoprint2.common.exception

class TrimmingOutOfMemoryException(override val cause: Throwable? = null) :
  PhotoAppException(message = "trimming out of memory exception")
