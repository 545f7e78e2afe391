// Stand-in for Firebase Crashlytics' worker threads (not served): the common worker chains its tasks; the disk-write
// worker runs its tasks one at a time on its own thread.
package crashworkers

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CrashWorkers {
    @JvmField
    val common = worker.SerialWorker()

    @JvmField
    val diskWrite: ExecutorService = Executors.newSingleThreadExecutor()
}
