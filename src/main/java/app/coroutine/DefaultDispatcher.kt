package app.coroutine

import javax.inject.Qualifier

/** Marks the CoroutineDispatcher that use cases run on (AppDispatchers.provide()). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher
