package jp.pelterio.photoprint2.common.exception

/**
 * Upload image failure; any cause must be an ImageFileException, and the text is appended.
 */
class UploadImageException(e: String = "", cause: ImageFileException? = null) :
    PhotoAppException("upload image error. $e", cause)
