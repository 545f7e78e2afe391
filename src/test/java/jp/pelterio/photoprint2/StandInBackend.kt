/*
 * The server starts in the field initializer rather than in before(), so it is already running
 * when a @Before method reads its startupBaseUrl. after() stops it and clears the property whether
 * the test passed or failed.
 */
package jp.pelterio.photoprint2

import org.junit.rules.ExternalResource
import server.StandInServer

/**
 * A test's stand-in backend: started with the test's instance, and stopped after the test together with the startup
 * address that AppRun.start (or the test itself) pointed the app at.
 */
class StandInBackend : ExternalResource() {
    val server = StandInServer.start()

    override fun after() {
        server.stop()
        System.clearProperty(StandInServer.STARTUP_PROPERTY)
    }
}
