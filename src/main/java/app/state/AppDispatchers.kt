/*
 * Hands out the shared coroutine dispatchers. JvmStatic lets Java call AppDispatchers.io() and
 * provide() directly.
 */
package app.state

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the components hand to clients, repositories and use cases. */
object AppDispatchers {
    @JvmStatic
    fun io(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun provide(): CoroutineDispatcher = Dispatchers.Default
}
