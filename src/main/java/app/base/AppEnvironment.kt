package app.base

/** The app's environment, under the name its callers import. */
typealias AppEnvironment = app.environment.AppEnvironment
