/*
 * Checks that the notification manager from PhotoApp's generated singleton component already
 * carries exactly two channels, upload and push, each with its name and description from string
 * resources. The channels are keyed by id into name-and-description pairs, so an extra, missing or
 * renamed channel, or a changed text, makes the map comparison fail.
 */
package jp.pelterio.photoprint2

import androidx.test.core.app.ApplicationProvider
import app.di.SingletonComponentImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start as Android creates PhotoApp: its component hands out the notification manager with its channels. */
@RunWith(RobolectricTestRunner::class)
class PhotoAppTest {
    @Test
    fun theNotificationManagerComesWithTheUploadAndPushChannels() {
        val app = ApplicationProvider.getApplicationContext<PhotoApp>()
        val manager = (app.generatedComponent() as SingletonComponentImpl).notificationManager.get()
        val channels = manager.notificationChannels.associate { it.id to (it.name.toString() to it.description) }
        assertEquals(
            mapOf(
                "NOTIFICATION_CHANNEL_UPLOAD_ID" to (app.getString(R.string.notification_channel_name_upload) to
                    app.getString(R.string.notification_channel_description_upload)),
                "NOTIFICATION_CHANNEL_FCM_ID" to (app.getString(R.string.notification_channel_name_fcm) to
                    app.getString(R.string.notification_channel_description_fcm)),
            ),
            channels,
        )
    }
}
