package jp.pelterio.photoprint2.common.exception

import errorlevel.UploadApiErrorCode

/**
 * Always marked retryable, while getSeverity decides separately whether the flow may continue.
 */
class CartApiException(message: String = "", val code: String = "", status: Int) :
    ApiException(status, "cart api error. status=$status, code=$code, $message", retryable = true) {
    /** The status first, as some callers give it. */
    constructor(status: Int, message: String = "") : this(message, status = status)

    /** The names the response unwrapping gives: errorCode the server's code, errorResponse the status. */
    constructor(errorResponse: Int, errorCode: String, message: String) : this(message, errorCode, errorResponse)

    override fun getSeverity(): UploadApiErrorCode {
        // Only status 500 with code "1000000000" is CONTINUABLE; 500 with any other code is FATAL.
        return when {
            (errorCode == 500 && code == "1000000000") -> UploadApiErrorCode.CONTINUABLE
            else -> UploadApiErrorCode.FATAL
        }
    }
}
