/*
 * A single callback with no arguments; what follows is up to the implementer.
 */
package papersize

/**
 * A screen told when the user has confirmed its error dialog (BaseFragment.onContentReady).
 */
interface ContentReadyListener {
    fun onContentReady()
}
