package dispatch

/** The dispatcher a use case runs on, under the name its callers import. */
typealias DefaultDispatcher = kotlinx.coroutines.CoroutineDispatcher
