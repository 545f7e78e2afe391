/*
 * Carries out the picture upload record operations on the picture_upload_infos table through one
 * RoomDatabase. The constructor builds two statement adapters, one for insert-or-replace and one
 * for update. Both bind a record's fourteen fields in column order. Insert and update hand the
 * entity to these adapters, while the lookup and the four delete methods prepare their own SQL and
 * bind parameters inline. Every method runs inside performSuspending: writes ask for a writable
 * connection in a transaction, and the lookup asks for a read-only one without a transaction.
 */
package jp.pelterio.photoprint2.data.db.picture

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class PictureUploadInfoDao_Impl(
  __db: RoomDatabase,
) : PictureUploadInfoDao {
  /**
   * The database shared by every method; each call gets its connection from it through
   * performSuspending.
   */
  private val __db: RoomDatabase

  /**
   * Writes a whole record with INSERT OR REPLACE, so a stored row that conflicts on a unique or
   * primary key is removed and the new one takes its place.
   */
  private val __insertAdapterOfPictureUploadInfo: EntityInsertAdapter<PictureUploadInfo>

  /**
   * Rewrites all columns of the row whose picture_id equals the entity's own pictureId; UPDATE OR
   * ABORT fails the statement on a constraint conflict instead of replacing rows.
   */
  private val __updateAdapterOfPictureUploadInfo: EntityDeleteOrUpdateAdapter<PictureUploadInfo>
  init {
    this.__db = __db
    this.__insertAdapterOfPictureUploadInfo = object : EntityInsertAdapter<PictureUploadInfo>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `picture_upload_infos` (`picture_id`,`image_id`,`user_id`,`upload_date`,`name`,`original_file_name`,`took_at`,`mime`,`width`,`height`,`rotate`,`error_code`,`error_message`,`token`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter positions 1 to 14 must follow the column list in the query exactly, so adding or
      // reordering a column means changing both. Int fields are widened to Long for binding and
      // narrowed again with toInt on reading.
      protected override fun bind(statement: SQLiteStatement, entity: PictureUploadInfo) {
        statement.bindText(1, entity.pictureId)
        statement.bindLong(2, entity.imageId.toLong())
        statement.bindLong(3, entity.userId.toLong())
        statement.bindLong(4, entity.uploadDate)
        statement.bindText(5, entity.name)
        statement.bindText(6, entity.originalFileName)
        val _tmpTookAt: String? = entity.tookAt
        // tookAt, errorCode and errorMessage are the only nullable fields, and a null is bound as
        // SQL NULL rather than as text.
        if (_tmpTookAt == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpTookAt)
        }
        statement.bindText(8, entity.mime)
        statement.bindLong(9, entity.width.toLong())
        statement.bindLong(10, entity.height.toLong())
        statement.bindLong(11, entity.rotate.toLong())
        val _tmpErrorCode: String? = entity.errorCode
        if (_tmpErrorCode == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpErrorCode)
        }
        val _tmpErrorMessage: String? = entity.errorMessage
        if (_tmpErrorMessage == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpErrorMessage)
        }
        statement.bindText(14, entity.token)
      }
    }
    this.__updateAdapterOfPictureUploadInfo = object : EntityDeleteOrUpdateAdapter<PictureUploadInfo>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `picture_upload_infos` SET `picture_id` = ?,`image_id` = ?,`user_id` = ?,`upload_date` = ?,`name` = ?,`original_file_name` = ?,`took_at` = ?,`mime` = ?,`width` = ?,`height` = ?,`rotate` = ?,`error_code` = ?,`error_message` = ?,`token` = ? WHERE `picture_id` = ?"

      // Positions 1 to 14 are bound the same way as in the insert adapter, and position 15 is
      // added for the WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: PictureUploadInfo) {
        statement.bindText(1, entity.pictureId)
        statement.bindLong(2, entity.imageId.toLong())
        statement.bindLong(3, entity.userId.toLong())
        statement.bindLong(4, entity.uploadDate)
        statement.bindText(5, entity.name)
        statement.bindText(6, entity.originalFileName)
        val _tmpTookAt: String? = entity.tookAt
        if (_tmpTookAt == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpTookAt)
        }
        statement.bindText(8, entity.mime)
        statement.bindLong(9, entity.width.toLong())
        statement.bindLong(10, entity.height.toLong())
        statement.bindLong(11, entity.rotate.toLong())
        val _tmpErrorCode: String? = entity.errorCode
        if (_tmpErrorCode == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpErrorCode)
        }
        val _tmpErrorMessage: String? = entity.errorMessage
        if (_tmpErrorMessage == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpErrorMessage)
        }
        statement.bindText(14, entity.token)
        // The WHERE key comes from the same entity, so changing pictureId on an object and
        // updating it targets a different row, or none, instead of renaming the stored row.
        statement.bindText(15, entity.pictureId)
      }
    }
  }

  /**
   * Runs as a write inside a transaction; deleting an id that is not stored affects no rows and
   * raises nothing.
   */
  public override suspend fun deleteByPictureId(pictureId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM picture_upload_infos WHERE picture_upload_infos.picture_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, pictureId)
      // One step executes the DELETE; it yields no rows, so its result is not used.
      _stmt.step()
    }
  }

  /**
   * Builds the IN list at call time with one placeholder per id. For ids ["a", "b", "c"] the SQL
   * ends in IN (?,?,?) and the ids bind to positions 1, 2 and 3. An empty list gives IN (), which
   * SQLite accepts and which matches no row.
   */
  public override suspend fun deleteByPictureIds(ids: List<String>): Unit = performSuspending(__db, false, true) { _connection ->
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM picture_upload_infos WHERE picture_upload_infos.picture_id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      for (_item: String in ids) {
        _stmt.bindText(_argIndex, _item)
        // Positions are 1-based and advance in list order, matching the placeholders appended
        // above.
        _argIndex++
      }
      _stmt.step()
    }
  }

  /**
   * Keeps only rows whose token equals the given one. For example, with token "t2", rows holding
   * "t1" are removed and rows holding "t2" stay.
   */
  public override suspend fun deleteByTokenNotEqual(token: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM picture_upload_infos WHERE picture_upload_infos.token != ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, token)
      _stmt.step()
    }
  }

  /**
   * Keeps only the given user's rows: with userId 7, rows for users 3 and 9 are deleted. The Int
   * is widened to Long for binding.
   */
  public override suspend fun deleteByUserIdNotEqual(userId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM picture_upload_infos WHERE picture_upload_infos.user_id != ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, userId.toLong())
      _stmt.step()
    }
  }

  /**
   * Clears the whole table in one statement inside a write transaction.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM picture_upload_infos"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Delegates to the insert adapter, which prepares its INSERT OR REPLACE, binds the entity and
   * executes it on this connection.
   */
  public override suspend fun insert(pictureUploadInfo: PictureUploadInfo): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPictureUploadInfo.insert(_connection, pictureUploadInfo)
  }

  /**
   * Read-only and outside a transaction. It throws instead of returning null when no row matches,
   * so callers must already know the id is stored.
   */
  public override suspend fun selectByPictureIdAsync(pictureId: String): PictureUploadInfo = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM picture_upload_infos WHERE picture_upload_infos.picture_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, pictureId)
      // Column positions are looked up by name in the SELECT * result; a missing column throws
      // here, before any row is read.
      val _columnIndexOfPictureId: Int = getColumnIndexOrThrow(_stmt, "picture_id")
      val _columnIndexOfImageId: Int = getColumnIndexOrThrow(_stmt, "image_id")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfUploadDate: Int = getColumnIndexOrThrow(_stmt, "upload_date")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfOriginalFileName: Int = getColumnIndexOrThrow(_stmt, "original_file_name")
      val _columnIndexOfTookAt: Int = getColumnIndexOrThrow(_stmt, "took_at")
      val _columnIndexOfMime: Int = getColumnIndexOrThrow(_stmt, "mime")
      val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
      val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
      val _columnIndexOfRotate: Int = getColumnIndexOrThrow(_stmt, "rotate")
      val _columnIndexOfErrorCode: Int = getColumnIndexOrThrow(_stmt, "error_code")
      val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
      val _columnIndexOfToken: Int = getColumnIndexOrThrow(_stmt, "token")
      val _result: PictureUploadInfo
      // Only the first row is read; if several rows shared the id, the rest would be ignored.
      if (_stmt.step()) {
        val _tmpPictureId: String
        _tmpPictureId = _stmt.getText(_columnIndexOfPictureId)
        val _tmpImageId: Int
        // Integers come back as 64-bit values and are narrowed with toInt, which keeps the low 32
        // bits; values written through the adapters started as Int, so they come back unchanged.
        _tmpImageId = _stmt.getLong(_columnIndexOfImageId).toInt()
        val _tmpUserId: Int
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
        val _tmpUploadDate: Long
        _tmpUploadDate = _stmt.getLong(_columnIndexOfUploadDate)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpOriginalFileName: String
        _tmpOriginalFileName = _stmt.getText(_columnIndexOfOriginalFileName)
        // Nullable columns are tested with isNull first, so a SQL NULL becomes a Kotlin null
        // rather than being read as text.
        val _tmpTookAt: String?
        if (_stmt.isNull(_columnIndexOfTookAt)) {
          _tmpTookAt = null
        } else {
          _tmpTookAt = _stmt.getText(_columnIndexOfTookAt)
        }
        val _tmpMime: String
        _tmpMime = _stmt.getText(_columnIndexOfMime)
        val _tmpWidth: Int
        _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
        val _tmpHeight: Int
        _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
        val _tmpRotate: Int
        _tmpRotate = _stmt.getLong(_columnIndexOfRotate).toInt()
        val _tmpErrorCode: String?
        if (_stmt.isNull(_columnIndexOfErrorCode)) {
          _tmpErrorCode = null
        } else {
          _tmpErrorCode = _stmt.getText(_columnIndexOfErrorCode)
        }
        val _tmpErrorMessage: String?
        if (_stmt.isNull(_columnIndexOfErrorMessage)) {
          _tmpErrorMessage = null
        } else {
          _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
        }
        val _tmpToken: String
        _tmpToken = _stmt.getText(_columnIndexOfToken)
        // Arguments are passed by position in column order, so this call must change whenever the
        // entity's parameter order does.
        _result =
            PictureUploadInfo(_tmpPictureId,_tmpImageId,_tmpUserId,_tmpUploadDate,_tmpName,_tmpOriginalFileName,_tmpTookAt,_tmpMime,_tmpWidth,_tmpHeight,_tmpRotate,_tmpErrorCode,_tmpErrorMessage,_tmpToken)
      } else {
        // error throws IllegalStateException, which propagates out of performSuspending to the
        // caller.
        error("The query result was empty, but expected a single row to return a NON-NULL object of type <jp.pelterio.photoprint2.`data`.db.picture.PictureUploadInfo>.")
      }
      // The value of the use block becomes the method's result, and use closes the statement after
      // the block returns.
      _result
    }
  }

  /**
   * Delegates to the update adapter; the count of affected rows from handle is not returned, so
   * callers cannot tell whether any row matched.
   */
  public override suspend fun update(pictureUploadInfo: PictureUploadInfo): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfPictureUploadInfo.handle(_connection, pictureUploadInfo)
  }

  public companion object {
    /**
     * Empty because every mapped field is a String, Int or Long bound directly, so no type
     * converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
