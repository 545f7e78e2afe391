// Stand-in for Firebase Cloud Messaging's message (com.google.firebase:firebase-messaging, not served): the
// push's fields as a Bundle, the way the SDK hands them over.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(val bundle: Bundle) {
    val from: String? get() = bundle.getString("from")

    /**
     * From stays in data here; the SDK drops reserved keys.
     */
    val data: Map<String, String>
        get() = bundle.keySet().filter { bundle.get(it) is String }.associateWith { bundle.getString(it)!! }
}
