package jp.pelterio.photoprint2.common.exception

import errorlevel.UploadApiErrorCode

/**
 * Always marked retryable, while getSeverity decides separately whether the flow may continue.
 */
class CartApiException(message: String = "", val code: String = "", status: Int) :
    ApiException(status, "cart api error. status=$status, code=$code, $message", retryable = true) {
    override fun getSeverity(): UploadApiErrorCode {
        // Only status 500 with code "1000000000" is CONTINUABLE; 500 with any other code is FATAL.
        return when {
            (errorCode == 500 && code == "1000000000") -> UploadApiErrorCode.CONTINUABLE
            else -> UploadApiErrorCode.FATAL
        }
    }
}
