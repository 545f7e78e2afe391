// Stand-in for Firebase Performance's custom trace (firebase-perf, not served), with the members R8 left under its
// names: g the name, n and o the start and end times, h the counters, k the subtraces, j the sessions (also their
// lock); like the other Perf stand-ins it sends nothing.
package com.google.firebase.perf.metrics

import metrics.CounterValue
import sessions.PerfSessionRecord

/** A point in time in microseconds (d); c(end) is the time from it to end. */
class Timer(@JvmField val d: Long) {
    fun c(end: Timer?): Long = (end?.d ?: d) - d
}

class Trace(@JvmField val g: String, @JvmField val n: Timer) {
    @JvmField
    var o: Timer? = null

    @JvmField
    val h = LinkedHashMap<String, CounterValue>()

    @JvmField
    val k = ArrayList<Trace>()

    @JvmField
    val j: MutableList<PerfSessionRecord?> = ArrayList()

    private val attributes = LinkedHashMap<String, String>()

    fun getAttributes(): Map<String, String> = HashMap(attributes)
}
