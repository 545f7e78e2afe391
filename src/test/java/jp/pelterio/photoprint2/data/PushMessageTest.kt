/*
 * Creates PhotoAppMessagingService through Robolectric's service controller, as the system would,
 * and feeds it two messages and a new token. The first message carries an _sid entry and the
 * second only a sender. Their handling is asserted only in that no call throws. The assertSame
 * checks then show that the service's salesForceEventUtil and envVar are the very instances
 * PhotoApp holds.
 */
package jp.pelterio.photoprint2.data

import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.messaging.RemoteMessage
import jp.pelterio.photoprint2.PhotoApp
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** A push message and a new token, handed to the messaging service as the system creates it under PhotoApp. */
@RunWith(AndroidJUnit4::class)
class PushMessageTest {
    @Test
    fun serviceCreatedBySystemHandlesPushAndToken() {
        val app = ApplicationProvider.getApplicationContext<PhotoApp>()
        // create() runs the service's onCreate before any message is delivered.
        val service = Robolectric.buildService(PhotoAppMessagingService::class.java).create().get()

        // A Marketing Cloud push reaches the injected helper; a plain one is only logged.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("from", "sender"); putString("_sid", "SFMC") }))
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("from", "sender") }))
        service.onNewToken("token-1")

        // assertSame needs the same instance; an equal copy would fail.
        assertSame(app.salesForceEventUtil, service.salesForceEventUtil)
        assertSame(app.envVar, service.envVar)
    }
}
