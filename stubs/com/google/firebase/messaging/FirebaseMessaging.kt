// Stand-in for Firebase Cloud Messaging's entry point (com.google.firebase:firebase-messaging, not served): no
// registration with a push service takes place, so a() (the blocking token fetch) gives the token a run set, if any.
package com.google.firebase.messaging

class FirebaseMessaging {
    @Volatile
    @JvmField
    var token: String? = null

    fun a(): String? = token

    companion object {
        /** The instance the app uses. */
        @JvmField
        val k = FirebaseMessaging()
    }
}

/** A token source that R8 merged away (the auto-init task); a() gives its token. */
fun interface l_2 {
    fun a(): String?
}
