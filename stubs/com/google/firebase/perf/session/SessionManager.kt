// Stand-in for Firebase Performance's session manager (com.google.firebase:firebase-perf, not served): one
// instance, no sessions traced.
package com.google.firebase.perf.session

class SessionManager private constructor() {
    companion object {
        private val instance = SessionManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
