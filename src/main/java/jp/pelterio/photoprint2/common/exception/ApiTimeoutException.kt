/*
 * Reports an API timeout and can wrap a cause. It rates the timeout CONTINUABLE instead of FATAL,
 * though its retryable flag stays false.
 */
package jp.pelterio.photoprint2.common.exception

import errorlevel.UploadApiErrorCode

class ApiTimeoutException(cause: Exception? = null) :
    ApiException(message = "api timeout error. ", cause = cause) {
    override fun getSeverity(): UploadApiErrorCode { return UploadApiErrorCode.CONTINUABLE }
}
