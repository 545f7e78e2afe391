/*
 * A plain enum with no data: callers branch on the constant alone.
 */
package app.upload

/**
 * Where a web page sends the app next: READY while nothing has happened, COMPLETE once the order is
 * done, GO_TOP / GO_SPLASH when the page asks for the home screen or a restart, GO_BACK / SHOW_DIALOG
 * for the common web page. The code reads it under several package names (typealiases).
 */
enum class NavigationEvent {
    READY,
    COMPLETE,
    GO_TOP,
    GO_SPLASH,
    GO_BACK,
    SHOW_DIALOG,
}
