package config

/**
 * The module of the app-wide bindings that SingletonSwitchingProvider builds (environment,
 * analytics, error messages, notification manager); it holds no state.
 */
class CoreModule
