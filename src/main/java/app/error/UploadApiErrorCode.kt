package app.error

/** How bad an upload error is, under the name its callers import. */
typealias UploadApiErrorCode = jp.pelterio.photoprint2.common.enums.UploadApiErrorCode
