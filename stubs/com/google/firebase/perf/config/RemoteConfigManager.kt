// Stand-in for Firebase Performance's remote settings holder (com.google.firebase:firebase-perf, not served):
// one instance, no settings fetched.
package com.google.firebase.perf.config

class RemoteConfigManager private constructor() {
    companion object {
        private val instance = RemoteConfigManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
