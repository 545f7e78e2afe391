package jp.pelterio.photoprint2.common.exception

/**
 * Missing upload file; it records the file's index, which defaults to 1.
 */
class UploadFileNotFoundException(val fileIndex: Int = 1) : PhotoAppException("Upload file not found. ")
