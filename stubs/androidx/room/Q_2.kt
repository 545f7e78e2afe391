// Adapter under an R8 name: Q_2.a(argCount, sql) is Room's RoomSQLiteQuery.acquire(sql, argCount) (served
// room-runtime), to which it hands on.
package androidx.room

object Q_2 {
    @JvmStatic
    fun a(argCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argCount)
}
