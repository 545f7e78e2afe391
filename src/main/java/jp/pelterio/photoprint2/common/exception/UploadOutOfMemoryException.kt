package jp.pelterio.photoprint2.common.exception

/**
 * Out of memory during upload; it wraps the OutOfMemoryError and appends the given text.
 */
class UploadOutOfMemoryException(e: String = "", cause: OutOfMemoryError? = null) :
    PhotoAppException("upload image OOM error. $e", cause)
