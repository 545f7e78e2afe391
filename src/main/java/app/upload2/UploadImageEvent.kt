package app.upload2

/** One step of an upload run: how many of the total pictures are done. */
abstract class UploadImageEvent(val total: Int, val completed: Int)
