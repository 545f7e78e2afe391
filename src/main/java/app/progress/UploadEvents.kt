/*
 * Re-exports the upload progress, completion and failure event types under this package's names.
 */
package app.progress

/** The upload events, under the names their callers import. */
typealias UploadProgress = app.upload2.UploadImageEvent
typealias UploadCompleted = uploadevent.UploadCompletedEvent
typealias UploadFailed = uploadevent.UploadFailedEvent
