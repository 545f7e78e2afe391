/*
 * Asks for an API call to be retried, rating it CONTINUABLE instead of the base FATAL severity.
 */
package jp.pelterio.photoprint2.common.exception

import errorlevel.UploadApiErrorCode

class ApiRetryException() : ApiException(message = "api retry error. ") {
    override fun getSeverity(): UploadApiErrorCode { return UploadApiErrorCode.CONTINUABLE }
}
