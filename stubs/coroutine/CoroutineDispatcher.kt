package coroutine

// kotlinx.coroutines.CoroutineDispatcher under the made-up package its callers import it from.
typealias CoroutineDispatcher = kotlinx.coroutines.CoroutineDispatcher
