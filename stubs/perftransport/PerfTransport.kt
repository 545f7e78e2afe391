// Stand-ins for Firebase Performance's transport (firebase-perf, not served): like the other Perf stand-ins it
// traces nothing.
package perftransport

import metrics.ProcessState

class PendingEvent(@JvmField val metric: Any?, @JvmField val state: ProcessState)

class EventSender {
    fun send(metric: Any?, state: ProcessState) {}
}
