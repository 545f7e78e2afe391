// Stand-ins for Google Analytics for Firebase's measurement runtime (not served), as R8 merged it into MultiAdapter:
// the runtime's context and logger, and a record of a source's payload. Like the other Firebase stand-ins they send
// nothing; the logger writes to the system log.
package analytics

import android.content.Context
import android.util.Log

typealias MainThreadExecutor = java.util.concurrent.Executor

class AnalyticsLogger {
    @JvmField
    val error = Channel()

    class Channel {
        fun log(message: String) {
            Log.e("FA", message)
        }

        fun log(error: Throwable, message: String) {
            Log.e("FA", message, error)
        }
    }
}

class AnalyticsRuntime(@JvmField val context: Context) {
    @JvmField
    val logger = AnalyticsLogger()

    companion object {
        /** The runtime's logger must exist before it is used. */
        @JvmStatic
        fun ensureInitialized(logger: AnalyticsLogger?) {
            checkNotNull(logger) { "Component not created" }
        }
    }
}

class SourceRecord(@JvmField val payload: Any?)
