// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served): records what the
// app reports in memory, sends nothing.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    val recorded = mutableListOf<Throwable>()
    val customKeys = mutableMapOf<String, String>()
    var userId: String? = null
        private set

    fun recordException(throwable: Throwable) {
        synchronized(recorded) { recorded.add(throwable) }
    }

    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    fun setUserId(id: String) {
        userId = id
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
