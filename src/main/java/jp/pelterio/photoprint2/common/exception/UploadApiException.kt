/*
 * Upload API failure holding the server's string code, with the HTTP status as errorCode. Its
 * getSeverity maps that status to a severity, and retryable stays false.
 */
package jp.pelterio.photoprint2.common.exception

import errorlevel.UploadApiErrorCode

import java.net.HttpURLConnection

class UploadApiException(message: String = "", val code: String = "", errorCode: Int) :
    ApiException(errorCode, "upload api error. code=$code, $message") {
    /** The names the response unwrapping gives: errorCode the server's code, errorResponse the status. */
    constructor(errorResponse: Int, errorCode: String, message: String) : this(message, errorCode, errorResponse)

    override fun getSeverity(): UploadApiErrorCode {
        return when (errorCode) {
            // For example, a status of 401 or 503 gives FATAL, while 404 or 500 falls through to
            // CHECK.
            HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_GONE, HttpURLConnection.HTTP_UNAVAILABLE -> UploadApiErrorCode.FATAL
            else -> UploadApiErrorCode.CHECK
        }
    }
}
