// Stand-ins for Firebase Crashlytics' common types (not served): an event's session, time and custom keys; the
// store of a session's files (kept in memory); the limit on a stored string's length.
package crashcommon

class EventInfo(
    @JvmField val sessionId: String,
    @JvmField val timestampSeconds: Long,
    @JvmField val customKeys: Map<*, *>,
)

class SessionFileStore {
    val entries = HashMap<String, List<*>>()

    @Synchronized
    fun writeEntries(sessionId: String, list: List<*>) {
        entries[sessionId] = ArrayList(list)
    }
}

object StringLimits {
    @JvmStatic
    fun truncate(maxLength: Int, value: String?): String? =
        value?.trim()?.let { if (it.length > maxLength) it.substring(0, maxLength) else it }
}
