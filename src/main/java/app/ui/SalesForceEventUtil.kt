package app.ui

/**
 * The app-wide Marketing Cloud helper (one per app, CoreModule). The screens and the messaging
 * service hold it; every call the app made on it sends nothing any more.
 */
class SalesForceEventUtil
