package uploadevent

import app.upload2.UploadImageEvent

/** A picture was uploaded. */
class UploadProgressEvent(total: Int, completed: Int) : UploadImageEvent(total, completed)

/** Every picture was handled. */
class UploadCompletedEvent(total: Int, completed: Int) : UploadImageEvent(total, completed)

/** One picture failed and was skipped; the run goes on. */
class UploadErrorEvent(total: Int, completed: Int, val pictureId: String, val exception: Throwable) :
    UploadImageEvent(total, completed)

/** The run stopped at this picture. */
class UploadFailedEvent(total: Int, completed: Int, val pictureId: String, val exception: Throwable) :
    UploadImageEvent(total, completed)
