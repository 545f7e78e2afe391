// The served WorkManager (androidx.work:work-runtime) classes under the names DispatchTask uses, and a stand-in for
// its processor (the served Processor keeps its lock and listeners private): listeners told of each executed work.
package workruntime

import androidx.work.impl.ExecutionListener

typealias StartStopToken = androidx.work.impl.StartStopToken
typealias WorkManagerHandle = androidx.work.WorkManager

class WorkProcessor {
    @JvmField
    val lock = Any()

    @JvmField
    val listeners: MutableList<ExecutionListener> = ArrayList()
}
