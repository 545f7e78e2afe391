/*
 * Broken image file during upload recovery; always retryable, with the given text appended.
 */
package jp.pelterio.photoprint2.common.exception

class RecoverImageFileBrokenException(e: String = "") :
    PhotoAppException("upload recover image error. $e", retryable = true)
