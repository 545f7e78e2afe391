// Stand-in for Firebase Cloud Messaging's service (com.google.firebase:firebase-messaging, not served): a
// plain Service that receives no pushes; a run hands it messages and tokens by calling its callbacks.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
