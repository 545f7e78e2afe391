package app.di

/** The qualifier of the use cases' dispatcher, under the name its callers import. */
typealias DefaultDispatcher = app.coroutine.DefaultDispatcher
