// Room's query step (served room-runtime's DBUtil.query, whose signature differs): runs the query on the database.
package dbutil

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery

object QueryRunner {
    /**
     * Ignores maybeCopy. Room may copy a small windowed cursor into memory.
     */
    @JvmStatic
    fun query(database: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean): Cursor = database.query(query)
}
