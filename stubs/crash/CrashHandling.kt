// Stand-ins for Firebase Crashlytics' uncaught-exception handling (not served): the handling step records the crash
// as the stand-ins do (in memory); awaiting it waits a bounded time, as the served handler does.
package crash

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import config.SettingsProvider
import crashcommon.EventInfo
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class CrashHandlingTask(
    private val controller: CrashController,
    private val timeMillis: Long,
    private val error: Throwable?,
    private val thread: Thread,
    private val settings: SettingsProvider,
) : Callable<Any?> {
    override fun call(): Any? {
        val sessionId = controller.currentSessionId() ?: return null
        if (error != null) {
            controller.recorder.persistEvent(error, thread, "crash", EventInfo(sessionId, timeMillis / 1000L, emptyMap<Any, Any>()), true)
        }
        return null
    }
}

object CrashUtils {
    @JvmStatic
    fun awaitResult(task: Task<*>): Any? = Tasks.await(task, 4, TimeUnit.SECONDS)
}
