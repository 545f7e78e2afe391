package app.upload2

/** ttlSeconds: how long an uploaded picture stays on the server, so it need not be sent again. */
data class UploadImageParameter(val ttlSeconds: Int)
