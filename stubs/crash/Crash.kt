// Stand-ins for Firebase Crashlytics' core (com.google.firebase:firebase-crashlytics, not served), as the R8-merged
// classes reach it: like the FirebaseCrashlytics stand-in they keep what is recorded in memory and send nothing.
package crash

import crashcommon.EventInfo
import crashworkers.CrashWorkers
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicMarkableReference

class CrashCore(@JvmField val controller: CrashController)

class CrashController(@JvmField val workers: CrashWorkers) {
    @JvmField
    val userMetadata = UserMetadata(workers)

    @JvmField
    var crashHandler: CrashHandler? = null

    @JvmField
    val recorder = EventRecorder()

    private var sessionId: String? = null

    fun currentSessionId(): String? = sessionId

    /** Opens the session under id (a fatal one is not reopened). */
    fun markSession(id: String, fatal: Boolean) {
        if (!fatal) sessionId = id
    }
}

class UserMetadata(@JvmField val workers: CrashWorkers) {
    @JvmField
    val userIdRef = AtomicMarkableReference<Any?>(null, false)
}

class CrashHandler {
    @JvmField
    val handlingException = AtomicBoolean(false)
}

/** The non-fatal events, kept in memory. */
class EventRecorder {
    val events = ArrayList<Pair<Throwable, EventInfo>>()

    /**
     * Drops thread, type and fatal, which Crashlytics' recorder uses to build the stored event.
     */
    @Synchronized
    fun persistEvent(error: Throwable, thread: Thread, type: String, info: EventInfo, fatal: Boolean) {
        events.add(error to info)
    }
}
