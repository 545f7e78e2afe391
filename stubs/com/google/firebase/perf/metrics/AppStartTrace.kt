// Stand-in for Firebase Performance's app-start trace (com.google.firebase:firebase-perf, not served): its
// transport e takes the finished start metric and, like the other Perf stand-ins, traces nothing.
package com.google.firebase.perf.metrics

import metrics.ProcessState
import metrics.StartupMetric

class AppStartTrace {
    @JvmField
    val e = Transport()

    class Transport {
        fun c(metric: StartupMetric, state: ProcessState) {}
    }

    companion object {
        /** How long after the process starts an activity still counts as the app's start (one minute). */
        @JvmField
        val z = java.util.concurrent.TimeUnit.MINUTES.toMicros(1)
    }
}
