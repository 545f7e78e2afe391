/*
 * Coroutine scope that cancels its whole context when closed, ending every coroutine started in
 * it.
 */
package app.lifecycle

import ka.CoroutineScope
import ka.cancel
import kotlin.coroutines.CoroutineContext

class ScopeHolder(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {
    override fun close() {
        coroutineContext.cancel(null)
    }
}
