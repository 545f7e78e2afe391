// Stand-in for Firebase Performance's settings resolver (com.google.firebase:firebase-perf, not served): one
// instance, every setting at its default.
package com.google.firebase.perf.config

class ConfigResolver private constructor() {
    companion object {
        private val instance = ConfigResolver()

        @JvmStatic
        fun getInstance() = instance
    }
}
