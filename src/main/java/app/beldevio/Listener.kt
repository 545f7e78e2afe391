/*
 * Receives one callback per event and one per failure, which may be null.
 */
package app.beldevio

/**
 * Receives the events of one source and its errors (BeldeVioEventHandler: the drawer's events).
 */
interface Listener<T> {
    fun onUpdate(event: T)

    fun onError(e: Throwable?)
}
