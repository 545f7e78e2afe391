/*
 * Implements the trimming DAO on a RoomDatabase by running SQL through prepared SQLite statements.
 * Suspend calls go through performSuspending with a connection callback. Insert and update hand
 * the entity to the two adapters built in init, while the deletes and the lookup prepare, bind,
 * step and close a statement themselves. selectAll hands a row-mapping callback to the
 * invalidation tracker, which runs it again whenever picture_trimmings changes. Rows are mapped
 * into PictureTrimming in the column order picture_id, left, top, right, bottom, frame_rotate, the
 * same order the adapters bind.
 */
package jp.pelterio.photoprint2.data.db.picture

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST") public class PictureTrimmingDao_Impl(
  __db: RoomDatabase,
) : PictureTrimmingDao {
  private val __db: RoomDatabase

  /**
   * Writes one entity with INSERT OR REPLACE, so a row that conflicts on a unique key is replaced
   * instead of making the insert fail.
   */
  private val __insertAdapterOfPictureTrimming: EntityInsertAdapter<PictureTrimming>

  /**
   * Updates the row that matches the entity's picture_id, and UPDATE OR ABORT makes a constraint
   * violation fail the statement.
   */
  private val __updateAdapterOfPictureTrimming: EntityDeleteOrUpdateAdapter<PictureTrimming>
  init {
    this.__db = __db
    this.__insertAdapterOfPictureTrimming = object : EntityInsertAdapter<PictureTrimming>() {
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `picture_trimmings` (`picture_id`,`left`,`top`,`right`,`bottom`,`frame_rotate`) VALUES (?,?,?,?,?,?)"

      // Placeholders are 1-based and follow the column list above, and Int fields are widened to
      // Long because integers are bound as 64-bit values.
      override fun bind(statement: SQLiteStatement, entity: PictureTrimming) {
        statement.bindText(1, entity.pictureId)
        statement.bindLong(2, entity.left.toLong())
        statement.bindLong(3, entity.top.toLong())
        statement.bindLong(4, entity.right.toLong())
        statement.bindLong(5, entity.bottom.toLong())
        statement.bindLong(6, entity.frameRotate.toLong())
      }
    }
    this.__updateAdapterOfPictureTrimming = object : EntityDeleteOrUpdateAdapter<PictureTrimming>() {
      override fun createQuery(): String =
          "UPDATE OR ABORT `picture_trimmings` SET `picture_id` = ?,`left` = ?,`top` = ?,`right` = ?,`bottom` = ?,`frame_rotate` = ? WHERE `picture_id` = ?"

      override fun bind(statement: SQLiteStatement, entity: PictureTrimming) {
        statement.bindText(1, entity.pictureId)
        statement.bindLong(2, entity.left.toLong())
        statement.bindLong(3, entity.top.toLong())
        statement.bindLong(4, entity.right.toLong())
        statement.bindLong(5, entity.bottom.toLong())
        statement.bindLong(6, entity.frameRotate.toLong())
        // The seventh placeholder is the WHERE key. Because the SET clause writes the same
        // picture_id, an update never moves a row to another id, and an entity whose id has no row
        // changes nothing.
        statement.bindText(7, entity.pictureId)
      }
    }
  }

  /**
   * The flags mark this as a write run inside a transaction, and the adapter binds the entity and
   * executes the statement on the given connection.
   */
  override suspend fun insert(pictureTrimming: PictureTrimming): Unit = performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
    override fun invoke(_connection: SQLiteConnection) {
      __insertAdapterOfPictureTrimming.insert(_connection, pictureTrimming)
    }
  })

  override suspend fun update(pictureTrimming: PictureTrimming): Unit = performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
    override fun invoke(_connection: SQLiteConnection) {
      __updateAdapterOfPictureTrimming.handle(_connection, pictureTrimming)
    }
  })

  /**
   * The list is rebuilt each time picture_trimmings is invalidated, so observers see inserts,
   * updates and deletes made through this DAO.
   */
  override fun selectAll(): LiveData<List<PictureTrimming>> {
    val _tables: Array<String> = arrayOf("picture_trimmings")
    val _statement: String = "SELECT * FROM picture_trimmings ORDER BY picture_trimmings.picture_id DESC"
    return __db.invalidationTracker.createLiveData(_tables, false, object : Function1<SQLiteConnection, List<PictureTrimming>> {
      override fun invoke(_connection: SQLiteConnection): List<PictureTrimming> {
        val _stmt: SQLiteStatement = _connection.prepare(_statement)
        try {
          // Indexes are looked up by name, so a result missing any of these columns throws here
          // instead of reading the wrong column.
          val _columnIndexOfPictureId: Int = getColumnIndexOrThrow(_stmt, "picture_id")
          val _columnIndexOfLeft: Int = getColumnIndexOrThrow(_stmt, "left")
          val _columnIndexOfTop: Int = getColumnIndexOrThrow(_stmt, "top")
          val _columnIndexOfRight: Int = getColumnIndexOrThrow(_stmt, "right")
          val _columnIndexOfBottom: Int = getColumnIndexOrThrow(_stmt, "bottom")
          val _columnIndexOfFrameRotate: Int = getColumnIndexOrThrow(_stmt, "frame_rotate")
          val _result: MutableList<PictureTrimming> = mutableListOf()
          while (_stmt.step()) {
            val _item: PictureTrimming
            val _tmpPictureId: String
            _tmpPictureId = _stmt.getText(_columnIndexOfPictureId)
            val _tmpLeft: Int
            // Stored integers are read as Long and narrowed with toInt. Values written by the
            // adapters started as Int, so they come back unchanged.
            _tmpLeft = _stmt.getLong(_columnIndexOfLeft).toInt()
            val _tmpTop: Int
            _tmpTop = _stmt.getLong(_columnIndexOfTop).toInt()
            val _tmpRight: Int
            _tmpRight = _stmt.getLong(_columnIndexOfRight).toInt()
            val _tmpBottom: Int
            _tmpBottom = _stmt.getLong(_columnIndexOfBottom).toInt()
            val _tmpFrameRotate: Int
            _tmpFrameRotate = _stmt.getLong(_columnIndexOfFrameRotate).toInt()
            _item = PictureTrimming(_tmpPictureId,_tmpLeft,_tmpTop,_tmpRight,_tmpBottom,_tmpFrameRotate)
            _result.add(_item)
          }
          // An empty table yields an empty list, not an error.
          return _result
        } finally {
          _stmt.close()
        }
      }
    })
  }

  override suspend fun selectByPictureIdAsync(pictureId: String): PictureTrimming {
    val _sql: String = "SELECT * FROM picture_trimmings WHERE picture_trimmings.picture_id = ?"
    // These flags are read-only and outside a transaction, the reverse of the pair the write calls
    // pass.
    return performSuspending(__db, true, false, object : Function1<SQLiteConnection, PictureTrimming> {
      override fun invoke(_connection: SQLiteConnection): PictureTrimming {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, pictureId)
          val _columnIndexOfPictureId: Int = getColumnIndexOrThrow(_stmt, "picture_id")
          val _columnIndexOfLeft: Int = getColumnIndexOrThrow(_stmt, "left")
          val _columnIndexOfTop: Int = getColumnIndexOrThrow(_stmt, "top")
          val _columnIndexOfRight: Int = getColumnIndexOrThrow(_stmt, "right")
          val _columnIndexOfBottom: Int = getColumnIndexOrThrow(_stmt, "bottom")
          val _columnIndexOfFrameRotate: Int = getColumnIndexOrThrow(_stmt, "frame_rotate")
          val _result: PictureTrimming
          // Only the first matching row is read, and any further rows are ignored.
          if (_stmt.step()) {
            val _tmpPictureId: String
            _tmpPictureId = _stmt.getText(_columnIndexOfPictureId)
            val _tmpLeft: Int
            _tmpLeft = _stmt.getLong(_columnIndexOfLeft).toInt()
            val _tmpTop: Int
            _tmpTop = _stmt.getLong(_columnIndexOfTop).toInt()
            val _tmpRight: Int
            _tmpRight = _stmt.getLong(_columnIndexOfRight).toInt()
            val _tmpBottom: Int
            _tmpBottom = _stmt.getLong(_columnIndexOfBottom).toInt()
            val _tmpFrameRotate: Int
            _tmpFrameRotate = _stmt.getLong(_columnIndexOfFrameRotate).toInt()
            _result = PictureTrimming(_tmpPictureId,_tmpLeft,_tmpTop,_tmpRight,_tmpBottom,_tmpFrameRotate)
          } else {
            // A missing id throws IllegalStateException from error(), so callers must know the row
            // exists or catch the exception.
            error("The query result was empty, but expected a single row to return a NON-NULL object of type <jp.pelterio.photoprint2.`data`.db.picture.PictureTrimming>.")
          }
          return _result
        } finally {
          // The statement is closed both when the row is returned and when the lookup throws.
          _stmt.close()
        }
      }
    })
  }

  override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM picture_trimmings"
    return performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
      override fun invoke(_connection: SQLiteConnection) {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // A DELETE returns no rows, so a single step runs it to completion.
          _stmt.step()
        } finally {
          _stmt.close()
        }
        return
      }
    })
  }

  override suspend fun deleteByPictureIds(ids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM picture_trimmings WHERE picture_trimmings.picture_id IN (")
    val _inputSize: Int = ids.size
    // One placeholder is added per id. For example, three ids give IN (?,?,?), which are bound
    // below as indexes 1 to 3 in list order.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    // The SQL is built before the database call because its shape depends on the size of the list.
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
      override fun invoke(_connection: SQLiteConnection) {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          for (_item: String in ids) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
          }
          _stmt.step()
        } finally {
          _stmt.close()
        }
        return
      }
    })
  }

  override suspend fun deleteByPictureId(pictureId: String) {
    val _sql: String = "DELETE FROM picture_trimmings WHERE picture_trimmings.picture_id = ?"
    return performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
      override fun invoke(_connection: SQLiteConnection) {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, pictureId)
          _stmt.step()
        } finally {
          _stmt.close()
        }
        return
      }
    })
  }

  public companion object {
    /**
     * No type converters are needed, since every column maps directly to String or Int.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
