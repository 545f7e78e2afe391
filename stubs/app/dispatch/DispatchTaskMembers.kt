// Adapters for DispatchTask, an R8-merged class: the library members its library branches call under R8 names,
// each handed on to the served library (androidx.lifecycle, Room, WorkManager), and Firebase Performance's
// preference holder (firebase-perf, not served).
package app.dispatch

import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.work.impl.WorkDatabase

internal fun Lifecycle.a(observer: LifecycleObserver) = addObserver(observer)

internal fun RoomSQLiteQuery.i(index: Int, value: String) = bindString(index, value)

internal fun RoomSQLiteQuery.f() = release()

/** WorkManager's queries over its work specs and tags: they run on the work database itself. */
internal class WorkSpecQueries(@JvmField val database: RoomDatabase)

internal fun WorkDatabase.g() = WorkSpecQueries(this)

/** Firebase Performance's shared preferences, opened on first use with a context. */
class PerfPrefsHolder {
    @JvmField
    var preferences: SharedPreferences? = null
}
