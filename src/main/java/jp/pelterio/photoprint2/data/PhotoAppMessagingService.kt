package jp.pelterio.photoprint2.data

import config.AppEnvironment
import logging.Logger
import app.ui.SalesForceEventUtil

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.messages.push.PushMessageManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * Hilt fills the lateinit fields when the service is created; touching them earlier throws.
 */
@AndroidEntryPoint
class PhotoAppMessagingService : Hilt_PhotoAppMessagingService() {
    @Inject lateinit var envVar: AppEnvironment

    @Inject lateinit var salesForceEventUtil: SalesForceEventUtil

    /**
     * Only Marketing Cloud pushes reach the injected helper; other messages are only logged.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Sender of the message; the value is not used
        remoteMessage.from
        Logger.d()

        // --- Salesforce ---
        if (PushMessageManager.isMarketingCloudPush(remoteMessage)) {
            salesForceEventUtil // Fails if not injected
        }
    }

    /**
     * Firebase calls this whenever a new registration token is issued, including rotations.
     */
    override fun onNewToken(token: String) {
        sendRegistrationToServer(token)
    }

    private fun sendRegistrationToServer(token: String) {
        Logger.d()
        // --- Salesforce ---
        envVar // Fails if not injected
        salesForceEventUtil // Fails if not injected
    }
}
