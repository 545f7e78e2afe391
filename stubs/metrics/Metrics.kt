// Stand-ins for Firebase Performance's metric types (firebase-perf, not served): the app-start metric, its builder
// and the process state it is sent with.
package metrics

enum class ProcessState { FOREGROUND, BACKGROUND, FOREGROUND_BACKGROUND }

class StartupMetric(@JvmField val name: String, @JvmField val durationUs: Long)

class StartupMetricBuilder(private val name: String, private val durationUs: Long) {
    fun build(): Any = StartupMetric(name, durationUs)
}

class CounterValue(@JvmField val name: String, @JvmField val count: java.util.concurrent.atomic.AtomicLong)
