// Stand-in for Firebase Performance's session (firebase-perf, not served): its id, and the messages of a list of
// sessions (none for an empty list).
package sessions

import perfproto.PerfSessionProto

class PerfSessionRecord(@JvmField val sessionId: String) {
    companion object {
        @JvmStatic
        fun buildProtos(sessions: List<PerfSessionRecord>): Array<PerfSessionProto>? =
            if (sessions.isEmpty()) null else Array(sessions.size) { PerfSessionProto(sessions[it].sessionId) }
    }
}
