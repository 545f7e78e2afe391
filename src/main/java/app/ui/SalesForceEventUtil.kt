/*
 * Sends each marketing call to the app log, under a label naming its kind.
 */
package app.ui

import logging.Logger

/**
 * The app-wide Marketing Cloud helper (one per app, CoreModule): the screens tell it who the user
 * is, which screens they reach, the events they cause and the attributes they update. Marketing
 * Cloud isn't served here, so each call goes to the app's log.
 */
class SalesForceEventUtil {
    /**
     * Each method logs a fixed label and the value it was given, and returns whatever Logger.d
     * returns.
     */
    fun setUserId(userId: String) = Logger.d("salesforce: user", userId)

    fun trackScreen(screen: String) = Logger.d("salesforce: screen", screen)

    fun trackEvent(event: String) = Logger.d("salesforce: event", event)

    fun trackUserAttribute(attribute: String) = Logger.d("salesforce: attribute", attribute)
}
