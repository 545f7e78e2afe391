/*
 * Keeps the upload phases in a fixed declaration order, because callers branch on ordinals.
 */
package app.upload

/**
 * The phase of the photo upload on the order page. The order page's handler branches on the
 * ordinal (START 1, RUNNING 2, CREATE_PROJECT 5, COMPLETE 6, ERROR 7), so the order is fixed. The code
 * reads it under several package names (typealiases).
 */
enum class UploadPhase {
    /**
     * INIT is ordinal 0, STOP is 3 and SUSPEND_BACKGROUND is 4.
     */
    INIT,
    START,
    RUNNING,
    STOP,
    SUSPEND_BACKGROUND,
    CREATE_PROJECT,
    COMPLETE,
    ERROR,
}
