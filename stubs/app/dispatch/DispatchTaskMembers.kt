// Adapters for DispatchTask, an R8-merged class: WorkManager's work-spec queries that its library branch calls
// under an R8 name, handed on to the served work database, and Firebase Performance's preference holder
// (firebase-perf, not served).
package app.dispatch

import android.content.SharedPreferences
import androidx.room.RoomDatabase
import androidx.work.impl.WorkDatabase

/** WorkManager's queries over its work specs and tags: they run on the work database itself. */
internal class WorkSpecQueries(@JvmField val database: RoomDatabase)

internal fun WorkDatabase.g() = WorkSpecQueries(this)

/** Firebase Performance's shared preferences, opened on first use with a context. */
class PerfPrefsHolder {
    @JvmField
    var preferences: SharedPreferences? = null
}
