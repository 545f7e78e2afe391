/*
 * Lists the upload steps for analytics. value is the lowercase string each step logs.
 */
package app.ui

/**
 * The upload steps that analytics logs: value is what the "upload_photo" event carries under
 * "upload_state".
 */
enum class UploadCommand(val value: String) {
    START("start"),
    RESUME("resume"),
    SUSPEND("suspend"),
    CANCEL("cancel"),
    COMPLETED("completed"),
}
