package jp.pelterio.photoprint2.common.exception

import errorlevel.UploadApiErrorCode

/**
 * The message always gets " errorBody:" appended, so a null body reads "errorBody:null"; errorCode
 * -1 means no status.
 */
open class ApiException(
    val errorCode: Int = -1,
    message: String = "api error",
    cause: Exception? = null,
    retryable: Boolean = false,
    val errorBody: String? = null,
) : PhotoAppException("$message errorBody:$errorBody", cause, retryable) {
    /** The name the response unwrapping gives the error body. */
    constructor(errorCode: Int, message: String, errorBodyString: String?) : this(errorCode, message, errorBody = errorBodyString)


    /**
     * Subclasses that do not override this are treated as FATAL.
     */
    open fun getSeverity(): UploadApiErrorCode { return UploadApiErrorCode.FATAL }
}

/** getSeverity(), for callers that read it as a property. */
val ApiException.severity: UploadApiErrorCode get() = getSeverity()
