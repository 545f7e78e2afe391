package jp.pelterio.photoprint2.common.exception

/**
 * Upload user error; the given text follows a fixed prefix, and there is no cause.
 */
class UploadUserException(e: String = "") : PhotoAppException("upload user error. $e")
