package config

/** The app's environment, under the name its callers import. */
typealias EnvVar = app.environment.AppEnvironment
