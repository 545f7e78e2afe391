// Stand-ins for Firebase Performance's trace metric message and its builder (protobuf-lite in firebase-perf, not
// served): the trace's name, times, counters, subtraces, attributes and sessions; the builder copies the message
// before changing it once it has been built from.
package perfproto

class PerfSessionProto(@JvmField val sessionId: String)

class TraceMetric {
    var name: String? = null
    var clientStartTimeUs = 0L
    var durationUs = 0L
    val counters = LinkedHashMap<String, Long>()
    val subtraces = ArrayList<TraceMetric>()
    val customAttributes = LinkedHashMap<String, String>()
    val perfSessions = ArrayList<PerfSessionProto>()

    fun copy() = TraceMetric().also {
        it.name = name
        it.clientStartTimeUs = clientStartTimeUs
        it.durationUs = durationUs
        it.counters.putAll(counters)
        it.subtraces.addAll(subtraces)
        it.customAttributes.putAll(customAttributes)
        it.perfSessions.addAll(perfSessions)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = TraceMetricProtoBuilder()

        @JvmStatic
        fun mutableCustomAttributes(metric: TraceMetric): MutableMap<String, String> = metric.customAttributes

        @JvmStatic
        fun addAllPerfSessions(metric: TraceMetric, sessions: List<PerfSessionProto>) {
            metric.perfSessions.addAll(sessions)
        }
    }
}

class TraceMetricProtoBuilder {
    @JvmField
    var instance: Any = TraceMetric()
    private var built = false

    private val metric get() = instance as TraceMetric

    /** Copies the message if a built one shares it, so that one stays as it was. */
    fun copyOnWrite() {
        if (built) {
            instance = metric.copy()
            built = false
        }
    }

    fun setName(name: String) = apply { copyOnWrite(); metric.name = name }

    fun setClientStartTimeUs(value: Long) = apply { copyOnWrite(); metric.clientStartTimeUs = value }

    fun setDurationUs(value: Long) = apply { copyOnWrite(); metric.durationUs = value }

    fun putCounters(name: String, value: Long) = apply { copyOnWrite(); metric.counters[name] = value }

    fun addSubtraces(subtrace: TraceMetric) = apply { copyOnWrite(); metric.subtraces.add(subtrace) }

    fun build(): Any {
        built = true
        return instance
    }
}
