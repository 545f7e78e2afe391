// Stand-in for Firebase Crashlytics' background worker (not served): tasks chained one after another on its
// executor; tail is the last one queued.
package worker

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class SerialWorker(@JvmField val executor: Executor = Executors.newSingleThreadExecutor()) {
    @JvmField
    val lock = Any()

    @JvmField
    var tail: Task<Any?> = Tasks.forResult(null)
}
