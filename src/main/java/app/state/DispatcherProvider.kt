package app.state

/** The dispatchers, under the name the component imports. */
typealias DispatcherProvider = app.state.AppDispatchers
