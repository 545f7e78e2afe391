/*
 * Wraps one payload and runs a different operation on it depending on which interface method is
 * called. o runs the payload as a Runnable, a hands a completer to it, and m performs the SQLite
 * job chosen by taskType. Each method and each taskType needs its own payload type, so a
 * mismatched pairing fails with a ClassCastException at the cast.
 */
package logging

import B0.U_2
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import b1.i
import b1.j
import com.google.android.gms.internal.mlkit_vision_face_bundled.k5_2
import ka.H_2
import l4.h_2

class LogDbTask(val taskType: Int, val payload: Any?) :
    f5.a_2, m4.a_2, j {

    override fun o(task: f5.h_2): Any? {
        val runnable = this.payload as Runnable
        runnable.run()
        return k5_2.e(null)
    }

    // taskType selects which store operation runs
    override fun m(): Any? {
        when (taskType) {
            1 -> {
                val eventStore = this.payload as h_2
                val builder = f3.i()
                builder.d = null
                builder.e = ArrayList<Any?>()
                builder.f = null
                builder.g = ""
                val map = HashMap<Any?, Any?>()
                val database: SQLiteDatabase = eventStore.a()
                database.beginTransaction()
                // Hands every dropped-event row and a callback to h_2.C. The cast result is
                // returned only after the transaction is marked successful, and endTransaction in
                // finally rolls back if anything threw.
                return try {
                    val metrics = h_2.C(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        O2.i(eventStore, map, builder, 11)
                    ) as h4.a_2
                    database.setTransactionSuccessful()
                    metrics
                } finally {
                    database.endTransaction()
                }
            }

            2 -> {
                val eventStore = this.payload as h_2
                val cutoff = eventStore.e.c() - eventStore.g.d
                val database: SQLiteDatabase = eventStore.a()
                database.beginTransaction()
                // Counting and deleting share one transaction and the same cutoff argument. Each
                // per-transport count, reported under MESSAGE_TOO_OLD, therefore matches the rows
                // then removed. The number of deleted rows is returned.
                return try {
                    val args = arrayOf(cutoff.toString())
                    val cursor: Cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            eventStore.k(count, h4.c_2.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        // The cursor is closed before the delete runs, even when reporting a count
                        // throws.
                        cursor.close()
                    }
                    val deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    deleted
                } finally {
                    database.endTransaction()
                }
            }

            3 -> {
                val eventStore = (this.payload as k4.h_2).i as h_2
                val database: SQLiteDatabase = eventStore.a()
                database.beginTransaction()
                try {
                    // Both statements commit together or not at all, so dropped-event rows are
                    // cleared only when the upload time is written in the same transaction.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.e.c()
                    ).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }

            else -> {
                val initializer = this.payload as k4.j
                // Each returned event is passed on with the fixed arguments 1 and false, and no
                // transaction is opened in this branch.
                for (event in (initializer.b as h_2).f(Z5.b_2(20)) as Iterable<e4.i>) {
                    initializer.c.a(event, 1, false)
                }
                return null
            }
        }
    }

    override fun a(completer: i): Any? {
        val deferred = this.payload as H_2
        deferred.y(U_2(15, completer, deferred))
        return "Deferred.asListenableFuture"
    }
}
