package jp.pelterio.photoprint2.common.exception

import java.io.IOException

/**
 * Upload storage I/O failure with an optional IOException cause; not retryable, unlike
 * TrimmingStorageException.
 */
class UploadStorageException(e: String = "", cause: IOException? = null) :
  PhotoAppException("upload storage error. $e", cause)
