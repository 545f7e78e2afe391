package app.upload2

/** The upload-all parameter, under the name its callers import. */
typealias UploadAllParams = app.upload2.UploadImageParameter
