/*
 * Storage I/O failure while trimming; always retryable, with an optional IOException cause.
 */
package jp.pelterio.photoprint2.common.exception

import java.io.IOException

class TrimmingStorageException(
  e: String = "", cause: IOException? = null
) : PhotoAppException("upload storage error. $e", cause, true)
