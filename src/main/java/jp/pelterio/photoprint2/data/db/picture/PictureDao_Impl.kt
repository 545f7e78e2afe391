package jp.pelterio.photoprint2.data.db.picture

import album.AlbumType
import android.net.Uri
import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Suppress("ktlint", "DEPRECATION")
@Generated(value = ["androidx.room.RoomProcessor"])
class PictureDao_Impl(
  __db: RoomDatabase,
) : PictureDao {
  private val __db: RoomDatabase

  private val __pictureTypeConverter: PictureTypeConverter = PictureTypeConverter()

  private val __insertAdapterOfPicture: EntityInsertAdapter<Picture>

  private val __updateAdapterOfPicture: EntityDeleteOrUpdateAdapter<Picture>
  init {
    this.__db = __db
    this.__insertAdapterOfPicture = object : EntityInsertAdapter<Picture>() {
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `pictures` (`picture_id`,`album_id`,`album_type`,`filename`,`uri`,`thumbnail_uri`,`trimmed_uri`,`took_at`,`quantity`,`e_tag`,`remote_url`,`width`,`height`,`sortDate`,`isDateChecked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Picture) {
        statement.bindText(1, entity.pictureId)
        statement.bindText(2, entity.albumId)
        val _tmp: Int = __pictureTypeConverter.fromAlbumType(entity.albumType)
        statement.bindLong(3, _tmp.toLong())
        statement.bindText(4, entity.filename)
        val _tmp_1: String = __pictureTypeConverter.fromUri(entity.uri)
        statement.bindText(5, _tmp_1)
        val _tmp_2: String = __pictureTypeConverter.fromUri(entity.thumbnailUri)
        statement.bindText(6, _tmp_2)
        val _tmp_3: String = __pictureTypeConverter.fromUri(entity.trimmedUri)
        statement.bindText(7, _tmp_3)
        val _tmpTookAt: Long? = entity.tookAt
        if (_tmpTookAt == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpTookAt)
        }
        statement.bindLong(9, entity.quantity.toLong())
        val _tmpETag: String? = entity.eTag
        if (_tmpETag == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpETag)
        }
        val _tmpRemoteUrl: String? = entity.remoteUrl
        if (_tmpRemoteUrl == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpRemoteUrl)
        }
        statement.bindLong(12, entity.width.toLong())
        statement.bindLong(13, entity.height.toLong())
        statement.bindLong(14, entity.sortDate)
        val _tmp_4: Int = if (entity.isDateChecked) 1 else 0
        statement.bindLong(15, _tmp_4.toLong())
      }
    }
    this.__updateAdapterOfPicture = object : EntityDeleteOrUpdateAdapter<Picture>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `pictures` SET `picture_id` = ?,`album_id` = ?,`album_type` = ?,`filename` = ?,`uri` = ?,`thumbnail_uri` = ?,`trimmed_uri` = ?,`took_at` = ?,`quantity` = ?,`e_tag` = ?,`remote_url` = ?,`width` = ?,`height` = ?,`sortDate` = ?,`isDateChecked` = ? WHERE `picture_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Picture) {
        statement.bindText(1, entity.pictureId)
        statement.bindText(2, entity.albumId)
        val _tmp: Int = __pictureTypeConverter.fromAlbumType(entity.albumType)
        statement.bindLong(3, _tmp.toLong())
        statement.bindText(4, entity.filename)
        val _tmp_1: String = __pictureTypeConverter.fromUri(entity.uri)
        statement.bindText(5, _tmp_1)
        val _tmp_2: String = __pictureTypeConverter.fromUri(entity.thumbnailUri)
        statement.bindText(6, _tmp_2)
        val _tmp_3: String = __pictureTypeConverter.fromUri(entity.trimmedUri)
        statement.bindText(7, _tmp_3)
        val _tmpTookAt: Long? = entity.tookAt
        if (_tmpTookAt == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpTookAt)
        }
        statement.bindLong(9, entity.quantity.toLong())
        val _tmpETag: String? = entity.eTag
        if (_tmpETag == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpETag)
        }
        val _tmpRemoteUrl: String? = entity.remoteUrl
        if (_tmpRemoteUrl == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpRemoteUrl)
        }
        statement.bindLong(12, entity.width.toLong())
        statement.bindLong(13, entity.height.toLong())
        statement.bindLong(14, entity.sortDate)
        val _tmp_4: Int = if (entity.isDateChecked) 1 else 0
        statement.bindLong(15, _tmp_4.toLong())
        statement.bindText(16, entity.pictureId)
      }
    }
  }

  public override suspend fun insert(picture: Picture): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPicture.insert(_connection, picture)
  }

  public override suspend fun insertAll(pictures: List<Picture>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPicture.insert(_connection, pictures)
  }

  public override suspend fun update(picture: Picture): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfPicture.handle(_connection, picture)
  }

  public override suspend fun updateQuantity(pictureId: String, quantity: Int) {
    val _stmtSql: String = "UPDATE pictures SET quantity = ? WHERE picture_id = ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, quantity.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, pictureId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateQuantityAll(quantity: Int) {
    val _stmtSql: String = "UPDATE pictures SET quantity = ? WHERE 1 = 1"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, quantity.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clearTrimmedUris(pictureIds: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder("UPDATE pictures SET trimmed_uri = '' WHERE picture_id IN (")
    val _inputSize: Int = pictureIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _stmtSql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
      try {
        var _argIndex: Int = 1
        for (_item: String in pictureIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clearTrimmedUri() {
    val _stmtSql: String = "UPDATE pictures SET trimmed_uri = '' WHERE 1 = 1"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByPictureId(pictureId: String) {
    val _stmtSql: String = "DELETE FROM pictures WHERE picture_id = ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, pictureId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByPictureIds(pictureIds: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder("DELETE FROM pictures WHERE picture_id IN (")
    val _inputSize: Int = pictureIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _stmtSql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
      try {
        var _argIndex: Int = 1
        for (_item: String in pictureIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByAlbumType(albumType: Int) {
    val _stmtSql: String = "DELETE FROM pictures WHERE album_type = ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, albumType.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    val _stmtSql: String = "DELETE FROM pictures"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun selectAll(): LiveData<List<Picture>> {
    val _sql: String = "SELECT * FROM pictures ORDER BY pictures.sortDate DESC, pictures.filename DESC, pictures.picture_id DESC"
    return __db.invalidationTracker.createLiveData(
      tableNames = arrayOf("pictures"),
      inTransaction = false,
      computeFunction = { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfPictureId: Int = getColumnIndexOrThrow(_stmt, "picture_id")
          val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "album_id")
          val _columnIndexOfAlbumType: Int = getColumnIndexOrThrow(_stmt, "album_type")
          val _columnIndexOfFilename: Int = getColumnIndexOrThrow(_stmt, "filename")
          val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
          val _columnIndexOfThumbnailUri: Int = getColumnIndexOrThrow(_stmt, "thumbnail_uri")
          val _columnIndexOfTrimmedUri: Int = getColumnIndexOrThrow(_stmt, "trimmed_uri")
          val _columnIndexOfTookAt: Int = getColumnIndexOrThrow(_stmt, "took_at")
          val _columnIndexOfQuantity: Int = getColumnIndexOrThrow(_stmt, "quantity")
          val _columnIndexOfETag: Int = getColumnIndexOrThrow(_stmt, "e_tag")
          val _columnIndexOfRemoteUrl: Int = getColumnIndexOrThrow(_stmt, "remote_url")
          val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
          val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
          val _columnIndexOfSortDate: Int = getColumnIndexOrThrow(_stmt, "sortDate")
          val _columnIndexOfIsDateChecked: Int = getColumnIndexOrThrow(_stmt, "isDateChecked")
          val _result: MutableList<Picture> = mutableListOf<Picture>()
          while (_stmt.step()) {
            val _item: Picture
            val _tmpPictureId: String
            _tmpPictureId = _stmt.getText(_columnIndexOfPictureId)
            val _tmpAlbumId: String
            _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId)
            val _tmpAlbumType: AlbumType
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfAlbumType).toInt()
            _tmpAlbumType = __pictureTypeConverter.toAlbumType(_tmp)
            val _tmpFilename: String
            _tmpFilename = _stmt.getText(_columnIndexOfFilename)
            val _tmpUri: Uri
            val _tmp_1: String
            _tmp_1 = _stmt.getText(_columnIndexOfUri)
            _tmpUri = requireNotNull(__pictureTypeConverter.toUri(_tmp_1)) { "Expected NON-NULL 'android.net.Uri', but it was NULL." }
            val _tmpThumbnailUri: Uri
            val _tmp_2: String
            _tmp_2 = _stmt.getText(_columnIndexOfThumbnailUri)
            _tmpThumbnailUri = requireNotNull(__pictureTypeConverter.toUri(_tmp_2)) { "Expected NON-NULL 'android.net.Uri', but it was NULL." }
            val _tmpTrimmedUri: Uri
            val _tmp_3: String
            _tmp_3 = _stmt.getText(_columnIndexOfTrimmedUri)
            _tmpTrimmedUri = requireNotNull(__pictureTypeConverter.toUri(_tmp_3)) { "Expected NON-NULL 'android.net.Uri', but it was NULL." }
            val _tmpTookAt: Long?
            if (_stmt.isNull(_columnIndexOfTookAt)) {
              _tmpTookAt = null
            } else {
              _tmpTookAt = _stmt.getLong(_columnIndexOfTookAt)
            }
            val _tmpQuantity: Int
            _tmpQuantity = _stmt.getLong(_columnIndexOfQuantity).toInt()
            val _tmpETag: String?
            if (_stmt.isNull(_columnIndexOfETag)) {
              _tmpETag = null
            } else {
              _tmpETag = _stmt.getText(_columnIndexOfETag)
            }
            val _tmpRemoteUrl: String?
            if (_stmt.isNull(_columnIndexOfRemoteUrl)) {
              _tmpRemoteUrl = null
            } else {
              _tmpRemoteUrl = _stmt.getText(_columnIndexOfRemoteUrl)
            }
            val _tmpWidth: Int
            _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
            val _tmpHeight: Int
            _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
            val _tmpSortDate: Long
            _tmpSortDate = _stmt.getLong(_columnIndexOfSortDate)
            val _tmpIsDateChecked: Boolean
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_columnIndexOfIsDateChecked).toInt()
            _tmpIsDateChecked = _tmp_4 != 0
            _item = Picture(_tmpPictureId, _tmpAlbumId, _tmpAlbumType, _tmpFilename, _tmpUri, _tmpThumbnailUri, _tmpTrimmedUri, _tmpTookAt, _tmpQuantity, _tmpETag, _tmpRemoteUrl, _tmpWidth, _tmpHeight, _tmpSortDate, _tmpIsDateChecked)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    )
  }

  public override fun selectByPictureId(pictureId: String): LiveData<Picture?> {
    val _sql: String = "SELECT * FROM pictures WHERE pictures.picture_id = ?"
    return __db.invalidationTracker.createLiveData(
      tableNames = arrayOf("pictures"),
      inTransaction = false,
      computeFunction = { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, pictureId)
          val _columnIndexOfPictureId: Int = getColumnIndexOrThrow(_stmt, "picture_id")
          val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "album_id")
          val _columnIndexOfAlbumType: Int = getColumnIndexOrThrow(_stmt, "album_type")
          val _columnIndexOfFilename: Int = getColumnIndexOrThrow(_stmt, "filename")
          val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
          val _columnIndexOfThumbnailUri: Int = getColumnIndexOrThrow(_stmt, "thumbnail_uri")
          val _columnIndexOfTrimmedUri: Int = getColumnIndexOrThrow(_stmt, "trimmed_uri")
          val _columnIndexOfTookAt: Int = getColumnIndexOrThrow(_stmt, "took_at")
          val _columnIndexOfQuantity: Int = getColumnIndexOrThrow(_stmt, "quantity")
          val _columnIndexOfETag: Int = getColumnIndexOrThrow(_stmt, "e_tag")
          val _columnIndexOfRemoteUrl: Int = getColumnIndexOrThrow(_stmt, "remote_url")
          val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
          val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
          val _columnIndexOfSortDate: Int = getColumnIndexOrThrow(_stmt, "sortDate")
          val _columnIndexOfIsDateChecked: Int = getColumnIndexOrThrow(_stmt, "isDateChecked")
          val _result: Picture?
          if (_stmt.step()) {
            val _tmpPictureId: String
            _tmpPictureId = _stmt.getText(_columnIndexOfPictureId)
            val _tmpAlbumId: String
            _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId)
            val _tmpAlbumType: AlbumType
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfAlbumType).toInt()
            _tmpAlbumType = __pictureTypeConverter.toAlbumType(_tmp)
            val _tmpFilename: String
            _tmpFilename = _stmt.getText(_columnIndexOfFilename)
            val _tmpUri: Uri
            val _tmp_1: String
            _tmp_1 = _stmt.getText(_columnIndexOfUri)
            _tmpUri = requireNotNull(__pictureTypeConverter.toUri(_tmp_1)) { "Expected NON-NULL 'android.net.Uri', but it was NULL." }
            val _tmpThumbnailUri: Uri
            val _tmp_2: String
            _tmp_2 = _stmt.getText(_columnIndexOfThumbnailUri)
            _tmpThumbnailUri = requireNotNull(__pictureTypeConverter.toUri(_tmp_2)) { "Expected NON-NULL 'android.net.Uri', but it was NULL." }
            val _tmpTrimmedUri: Uri
            val _tmp_3: String
            _tmp_3 = _stmt.getText(_columnIndexOfTrimmedUri)
            _tmpTrimmedUri = requireNotNull(__pictureTypeConverter.toUri(_tmp_3)) { "Expected NON-NULL 'android.net.Uri', but it was NULL." }
            val _tmpTookAt: Long?
            if (_stmt.isNull(_columnIndexOfTookAt)) {
              _tmpTookAt = null
            } else {
              _tmpTookAt = _stmt.getLong(_columnIndexOfTookAt)
            }
            val _tmpQuantity: Int
            _tmpQuantity = _stmt.getLong(_columnIndexOfQuantity).toInt()
            val _tmpETag: String?
            if (_stmt.isNull(_columnIndexOfETag)) {
              _tmpETag = null
            } else {
              _tmpETag = _stmt.getText(_columnIndexOfETag)
            }
            val _tmpRemoteUrl: String?
            if (_stmt.isNull(_columnIndexOfRemoteUrl)) {
              _tmpRemoteUrl = null
            } else {
              _tmpRemoteUrl = _stmt.getText(_columnIndexOfRemoteUrl)
            }
            val _tmpWidth: Int
            _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
            val _tmpHeight: Int
            _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
            val _tmpSortDate: Long
            _tmpSortDate = _stmt.getLong(_columnIndexOfSortDate)
            val _tmpIsDateChecked: Boolean
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_columnIndexOfIsDateChecked).toInt()
            _tmpIsDateChecked = _tmp_4 != 0
            _result = Picture(_tmpPictureId, _tmpAlbumId, _tmpAlbumType, _tmpFilename, _tmpUri, _tmpThumbnailUri, _tmpTrimmedUri, _tmpTookAt, _tmpQuantity, _tmpETag, _tmpRemoteUrl, _tmpWidth, _tmpHeight, _tmpSortDate, _tmpIsDateChecked)
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    )
  }

  public override fun totalQuantity(): LiveData<Int?> {
    val _sql: String = "SELECT TOTAL(quantity) FROM pictures"
    return __db.invalidationTracker.createLiveData(
      tableNames = arrayOf("pictures"),
      inTransaction = false,
      computeFunction = { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _result: Int?
          if (_stmt.step()) {
            val _tmp: Int?
            if (_stmt.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(0).toInt()
            }
            _result = _tmp
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    )
  }

  public override suspend fun selectAllAsync(): List<Picture> {
    val _sql: String = "SELECT * FROM pictures ORDER BY pictures.sortDate DESC, pictures.filename DESC, pictures.picture_id DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfPictureId: Int = getColumnIndexOrThrow(_stmt, "picture_id")
        val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "album_id")
        val _columnIndexOfAlbumType: Int = getColumnIndexOrThrow(_stmt, "album_type")
        val _columnIndexOfFilename: Int = getColumnIndexOrThrow(_stmt, "filename")
        val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
        val _columnIndexOfThumbnailUri: Int = getColumnIndexOrThrow(_stmt, "thumbnail_uri")
        val _columnIndexOfTrimmedUri: Int = getColumnIndexOrThrow(_stmt, "trimmed_uri")
        val _columnIndexOfTookAt: Int = getColumnIndexOrThrow(_stmt, "took_at")
        val _columnIndexOfQuantity: Int = getColumnIndexOrThrow(_stmt, "quantity")
        val _columnIndexOfETag: Int = getColumnIndexOrThrow(_stmt, "e_tag")
        val _columnIndexOfRemoteUrl: Int = getColumnIndexOrThrow(_stmt, "remote_url")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfSortDate: Int = getColumnIndexOrThrow(_stmt, "sortDate")
        val _columnIndexOfIsDateChecked: Int = getColumnIndexOrThrow(_stmt, "isDateChecked")
        val _result: MutableList<Picture> = mutableListOf<Picture>()
        while (_stmt.step()) {
          val _item: Picture
          val _tmpPictureId: String
          _tmpPictureId = _stmt.getText(_columnIndexOfPictureId)
          val _tmpAlbumId: String
          _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId)
          val _tmpAlbumType: AlbumType
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAlbumType).toInt()
          _tmpAlbumType = __pictureTypeConverter.toAlbumType(_tmp)
          val _tmpFilename: String
          _tmpFilename = _stmt.getText(_columnIndexOfFilename)
          val _tmpUri: Uri
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfUri)
          _tmpUri = requireNotNull(__pictureTypeConverter.toUri(_tmp_1)) { "Expected NON-NULL 'android.net.Uri', but it was NULL." }
          val _tmpThumbnailUri: Uri
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfThumbnailUri)
          _tmpThumbnailUri = requireNotNull(__pictureTypeConverter.toUri(_tmp_2)) { "Expected NON-NULL 'android.net.Uri', but it was NULL." }
          val _tmpTrimmedUri: Uri
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfTrimmedUri)
          _tmpTrimmedUri = requireNotNull(__pictureTypeConverter.toUri(_tmp_3)) { "Expected NON-NULL 'android.net.Uri', but it was NULL." }
          val _tmpTookAt: Long?
          if (_stmt.isNull(_columnIndexOfTookAt)) {
            _tmpTookAt = null
          } else {
            _tmpTookAt = _stmt.getLong(_columnIndexOfTookAt)
          }
          val _tmpQuantity: Int
          _tmpQuantity = _stmt.getLong(_columnIndexOfQuantity).toInt()
          val _tmpETag: String?
          if (_stmt.isNull(_columnIndexOfETag)) {
            _tmpETag = null
          } else {
            _tmpETag = _stmt.getText(_columnIndexOfETag)
          }
          val _tmpRemoteUrl: String?
          if (_stmt.isNull(_columnIndexOfRemoteUrl)) {
            _tmpRemoteUrl = null
          } else {
            _tmpRemoteUrl = _stmt.getText(_columnIndexOfRemoteUrl)
          }
          val _tmpWidth: Int
          _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          val _tmpHeight: Int
          _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          val _tmpSortDate: Long
          _tmpSortDate = _stmt.getLong(_columnIndexOfSortDate)
          val _tmpIsDateChecked: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsDateChecked).toInt()
          _tmpIsDateChecked = _tmp_4 != 0
          _item = Picture(_tmpPictureId, _tmpAlbumId, _tmpAlbumType, _tmpFilename, _tmpUri, _tmpThumbnailUri, _tmpTrimmedUri, _tmpTookAt, _tmpQuantity, _tmpETag, _tmpRemoteUrl, _tmpWidth, _tmpHeight, _tmpSortDate, _tmpIsDateChecked)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun selectAllByAlbumType(albumType: Int): List<Picture> {
    val _sql: String = "SELECT * FROM pictures WHERE album_type = ? ORDER BY pictures.sortDate DESC, pictures.filename DESC, pictures.picture_id DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, albumType.toLong())
        val _columnIndexOfPictureId: Int = getColumnIndexOrThrow(_stmt, "picture_id")
        val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "album_id")
        val _columnIndexOfAlbumType: Int = getColumnIndexOrThrow(_stmt, "album_type")
        val _columnIndexOfFilename: Int = getColumnIndexOrThrow(_stmt, "filename")
        val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
        val _columnIndexOfThumbnailUri: Int = getColumnIndexOrThrow(_stmt, "thumbnail_uri")
        val _columnIndexOfTrimmedUri: Int = getColumnIndexOrThrow(_stmt, "trimmed_uri")
        val _columnIndexOfTookAt: Int = getColumnIndexOrThrow(_stmt, "took_at")
        val _columnIndexOfQuantity: Int = getColumnIndexOrThrow(_stmt, "quantity")
        val _columnIndexOfETag: Int = getColumnIndexOrThrow(_stmt, "e_tag")
        val _columnIndexOfRemoteUrl: Int = getColumnIndexOrThrow(_stmt, "remote_url")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfSortDate: Int = getColumnIndexOrThrow(_stmt, "sortDate")
        val _columnIndexOfIsDateChecked: Int = getColumnIndexOrThrow(_stmt, "isDateChecked")
        val _result: MutableList<Picture> = mutableListOf<Picture>()
        while (_stmt.step()) {
          val _item: Picture
          val _tmpPictureId: String
          _tmpPictureId = _stmt.getText(_columnIndexOfPictureId)
          val _tmpAlbumId: String
          _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId)
          val _tmpAlbumType: AlbumType
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAlbumType).toInt()
          _tmpAlbumType = __pictureTypeConverter.toAlbumType(_tmp)
          val _tmpFilename: String
          _tmpFilename = _stmt.getText(_columnIndexOfFilename)
          val _tmpUri: Uri
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfUri)
          _tmpUri = requireNotNull(__pictureTypeConverter.toUri(_tmp_1)) { "Expected NON-NULL 'android.net.Uri', but it was NULL." }
          val _tmpThumbnailUri: Uri
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfThumbnailUri)
          _tmpThumbnailUri = requireNotNull(__pictureTypeConverter.toUri(_tmp_2)) { "Expected NON-NULL 'android.net.Uri', but it was NULL." }
          val _tmpTrimmedUri: Uri
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfTrimmedUri)
          _tmpTrimmedUri = requireNotNull(__pictureTypeConverter.toUri(_tmp_3)) { "Expected NON-NULL 'android.net.Uri', but it was NULL." }
          val _tmpTookAt: Long?
          if (_stmt.isNull(_columnIndexOfTookAt)) {
            _tmpTookAt = null
          } else {
            _tmpTookAt = _stmt.getLong(_columnIndexOfTookAt)
          }
          val _tmpQuantity: Int
          _tmpQuantity = _stmt.getLong(_columnIndexOfQuantity).toInt()
          val _tmpETag: String?
          if (_stmt.isNull(_columnIndexOfETag)) {
            _tmpETag = null
          } else {
            _tmpETag = _stmt.getText(_columnIndexOfETag)
          }
          val _tmpRemoteUrl: String?
          if (_stmt.isNull(_columnIndexOfRemoteUrl)) {
            _tmpRemoteUrl = null
          } else {
            _tmpRemoteUrl = _stmt.getText(_columnIndexOfRemoteUrl)
          }
          val _tmpWidth: Int
          _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          val _tmpHeight: Int
          _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          val _tmpSortDate: Long
          _tmpSortDate = _stmt.getLong(_columnIndexOfSortDate)
          val _tmpIsDateChecked: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsDateChecked).toInt()
          _tmpIsDateChecked = _tmp_4 != 0
          _item = Picture(_tmpPictureId, _tmpAlbumId, _tmpAlbumType, _tmpFilename, _tmpUri, _tmpThumbnailUri, _tmpTrimmedUri, _tmpTookAt, _tmpQuantity, _tmpETag, _tmpRemoteUrl, _tmpWidth, _tmpHeight, _tmpSortDate, _tmpIsDateChecked)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun selectByPictureIdAsync(pictureId: String): Picture? {
    val _sql: String = "SELECT * FROM pictures WHERE pictures.picture_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, pictureId)
        val _columnIndexOfPictureId: Int = getColumnIndexOrThrow(_stmt, "picture_id")
        val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "album_id")
        val _columnIndexOfAlbumType: Int = getColumnIndexOrThrow(_stmt, "album_type")
        val _columnIndexOfFilename: Int = getColumnIndexOrThrow(_stmt, "filename")
        val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
        val _columnIndexOfThumbnailUri: Int = getColumnIndexOrThrow(_stmt, "thumbnail_uri")
        val _columnIndexOfTrimmedUri: Int = getColumnIndexOrThrow(_stmt, "trimmed_uri")
        val _columnIndexOfTookAt: Int = getColumnIndexOrThrow(_stmt, "took_at")
        val _columnIndexOfQuantity: Int = getColumnIndexOrThrow(_stmt, "quantity")
        val _columnIndexOfETag: Int = getColumnIndexOrThrow(_stmt, "e_tag")
        val _columnIndexOfRemoteUrl: Int = getColumnIndexOrThrow(_stmt, "remote_url")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfSortDate: Int = getColumnIndexOrThrow(_stmt, "sortDate")
        val _columnIndexOfIsDateChecked: Int = getColumnIndexOrThrow(_stmt, "isDateChecked")
        val _result: Picture?
        if (_stmt.step()) {
          val _tmpPictureId: String
          _tmpPictureId = _stmt.getText(_columnIndexOfPictureId)
          val _tmpAlbumId: String
          _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId)
          val _tmpAlbumType: AlbumType
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAlbumType).toInt()
          _tmpAlbumType = __pictureTypeConverter.toAlbumType(_tmp)
          val _tmpFilename: String
          _tmpFilename = _stmt.getText(_columnIndexOfFilename)
          val _tmpUri: Uri
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfUri)
          _tmpUri = requireNotNull(__pictureTypeConverter.toUri(_tmp_1)) { "Expected NON-NULL 'android.net.Uri', but it was NULL." }
          val _tmpThumbnailUri: Uri
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfThumbnailUri)
          _tmpThumbnailUri = requireNotNull(__pictureTypeConverter.toUri(_tmp_2)) { "Expected NON-NULL 'android.net.Uri', but it was NULL." }
          val _tmpTrimmedUri: Uri
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfTrimmedUri)
          _tmpTrimmedUri = requireNotNull(__pictureTypeConverter.toUri(_tmp_3)) { "Expected NON-NULL 'android.net.Uri', but it was NULL." }
          val _tmpTookAt: Long?
          if (_stmt.isNull(_columnIndexOfTookAt)) {
            _tmpTookAt = null
          } else {
            _tmpTookAt = _stmt.getLong(_columnIndexOfTookAt)
          }
          val _tmpQuantity: Int
          _tmpQuantity = _stmt.getLong(_columnIndexOfQuantity).toInt()
          val _tmpETag: String?
          if (_stmt.isNull(_columnIndexOfETag)) {
            _tmpETag = null
          } else {
            _tmpETag = _stmt.getText(_columnIndexOfETag)
          }
          val _tmpRemoteUrl: String?
          if (_stmt.isNull(_columnIndexOfRemoteUrl)) {
            _tmpRemoteUrl = null
          } else {
            _tmpRemoteUrl = _stmt.getText(_columnIndexOfRemoteUrl)
          }
          val _tmpWidth: Int
          _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          val _tmpHeight: Int
          _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          val _tmpSortDate: Long
          _tmpSortDate = _stmt.getLong(_columnIndexOfSortDate)
          val _tmpIsDateChecked: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsDateChecked).toInt()
          _tmpIsDateChecked = _tmp_4 != 0
          _result = Picture(_tmpPictureId, _tmpAlbumId, _tmpAlbumType, _tmpFilename, _tmpUri, _tmpThumbnailUri, _tmpTrimmedUri, _tmpTookAt, _tmpQuantity, _tmpETag, _tmpRemoteUrl, _tmpWidth, _tmpHeight, _tmpSortDate, _tmpIsDateChecked)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun selectPictureAndTrimmingAsync(pictureId: String): PictureAndTrimming? {
    val _sql: String = "SELECT * FROM pictures WHERE pictures.picture_id = ?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, pictureId)
        val _columnIndexOfPictureId: Int = getColumnIndexOrThrow(_stmt, "picture_id")
        val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "album_id")
        val _columnIndexOfAlbumType: Int = getColumnIndexOrThrow(_stmt, "album_type")
        val _columnIndexOfFilename: Int = getColumnIndexOrThrow(_stmt, "filename")
        val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
        val _columnIndexOfThumbnailUri: Int = getColumnIndexOrThrow(_stmt, "thumbnail_uri")
        val _columnIndexOfTrimmedUri: Int = getColumnIndexOrThrow(_stmt, "trimmed_uri")
        val _columnIndexOfTookAt: Int = getColumnIndexOrThrow(_stmt, "took_at")
        val _columnIndexOfQuantity: Int = getColumnIndexOrThrow(_stmt, "quantity")
        val _columnIndexOfETag: Int = getColumnIndexOrThrow(_stmt, "e_tag")
        val _columnIndexOfRemoteUrl: Int = getColumnIndexOrThrow(_stmt, "remote_url")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfSortDate: Int = getColumnIndexOrThrow(_stmt, "sortDate")
        val _columnIndexOfIsDateChecked: Int = getColumnIndexOrThrow(_stmt, "isDateChecked")
        val _collectionTrimming: ArrayMap<String, PictureTrimming?> = ArrayMap<String, PictureTrimming?>()
        // First pass collects the keys, the related rows are loaded, then the statement is read again
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfPictureId)
          _collectionTrimming.put(_tmpKey, null)
        }
        _stmt.reset()
        __fetchRelationshippictureTrimmingsAsjpPelterioPhotoprint2DataDbPicturePictureTrimming(_connection, _collectionTrimming)
        val _result: PictureAndTrimming?
        if (_stmt.step()) {
          val _tmpPicture: Picture
          val _tmpPictureId: String
          _tmpPictureId = _stmt.getText(_columnIndexOfPictureId)
          val _tmpAlbumId: String
          _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId)
          val _tmpAlbumType: AlbumType
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAlbumType).toInt()
          _tmpAlbumType = __pictureTypeConverter.toAlbumType(_tmp)
          val _tmpFilename: String
          _tmpFilename = _stmt.getText(_columnIndexOfFilename)
          val _tmpUri: Uri
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfUri)
          _tmpUri = requireNotNull(__pictureTypeConverter.toUri(_tmp_1)) { "Expected NON-NULL 'android.net.Uri', but it was NULL." }
          val _tmpThumbnailUri: Uri
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfThumbnailUri)
          _tmpThumbnailUri = requireNotNull(__pictureTypeConverter.toUri(_tmp_2)) { "Expected NON-NULL 'android.net.Uri', but it was NULL." }
          val _tmpTrimmedUri: Uri
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfTrimmedUri)
          _tmpTrimmedUri = requireNotNull(__pictureTypeConverter.toUri(_tmp_3)) { "Expected NON-NULL 'android.net.Uri', but it was NULL." }
          val _tmpTookAt: Long?
          if (_stmt.isNull(_columnIndexOfTookAt)) {
            _tmpTookAt = null
          } else {
            _tmpTookAt = _stmt.getLong(_columnIndexOfTookAt)
          }
          val _tmpQuantity: Int
          _tmpQuantity = _stmt.getLong(_columnIndexOfQuantity).toInt()
          val _tmpETag: String?
          if (_stmt.isNull(_columnIndexOfETag)) {
            _tmpETag = null
          } else {
            _tmpETag = _stmt.getText(_columnIndexOfETag)
          }
          val _tmpRemoteUrl: String?
          if (_stmt.isNull(_columnIndexOfRemoteUrl)) {
            _tmpRemoteUrl = null
          } else {
            _tmpRemoteUrl = _stmt.getText(_columnIndexOfRemoteUrl)
          }
          val _tmpWidth: Int
          _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          val _tmpHeight: Int
          _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          val _tmpSortDate: Long
          _tmpSortDate = _stmt.getLong(_columnIndexOfSortDate)
          val _tmpIsDateChecked: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsDateChecked).toInt()
          _tmpIsDateChecked = _tmp_4 != 0
          _tmpPicture = Picture(_tmpPictureId, _tmpAlbumId, _tmpAlbumType, _tmpFilename, _tmpUri, _tmpThumbnailUri, _tmpTrimmedUri, _tmpTookAt, _tmpQuantity, _tmpETag, _tmpRemoteUrl, _tmpWidth, _tmpHeight, _tmpSortDate, _tmpIsDateChecked)
          val _tmpTrimmingCollection: PictureTrimming?
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfPictureId)
          _tmpTrimmingCollection = _collectionTrimming.get(_tmpKey_1)
          _result = PictureAndTrimming()
          _result.picture = _tmpPicture
          _result.trimming = _tmpTrimmingCollection
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun selectPictureAndUploadInfoAll(): List<PictureAndUploadInfo> {
    val _sql: String = "SELECT * FROM pictures ORDER BY pictures.sortDate DESC, pictures.filename DESC, pictures.picture_id DESC"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfPictureId: Int = getColumnIndexOrThrow(_stmt, "picture_id")
        val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "album_id")
        val _columnIndexOfAlbumType: Int = getColumnIndexOrThrow(_stmt, "album_type")
        val _columnIndexOfFilename: Int = getColumnIndexOrThrow(_stmt, "filename")
        val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
        val _columnIndexOfThumbnailUri: Int = getColumnIndexOrThrow(_stmt, "thumbnail_uri")
        val _columnIndexOfTrimmedUri: Int = getColumnIndexOrThrow(_stmt, "trimmed_uri")
        val _columnIndexOfTookAt: Int = getColumnIndexOrThrow(_stmt, "took_at")
        val _columnIndexOfQuantity: Int = getColumnIndexOrThrow(_stmt, "quantity")
        val _columnIndexOfETag: Int = getColumnIndexOrThrow(_stmt, "e_tag")
        val _columnIndexOfRemoteUrl: Int = getColumnIndexOrThrow(_stmt, "remote_url")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfSortDate: Int = getColumnIndexOrThrow(_stmt, "sortDate")
        val _columnIndexOfIsDateChecked: Int = getColumnIndexOrThrow(_stmt, "isDateChecked")
        val _collectionTrimming: ArrayMap<String, PictureTrimming?> = ArrayMap<String, PictureTrimming?>()
        val _collectionUploadInfo: ArrayMap<String, PictureUploadInfo?> = ArrayMap<String, PictureUploadInfo?>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfPictureId)
          _collectionTrimming.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfPictureId)
          _collectionUploadInfo.put(_tmpKey_1, null)
        }
        _stmt.reset()
        __fetchRelationshippictureTrimmingsAsjpPelterioPhotoprint2DataDbPicturePictureTrimming(_connection, _collectionTrimming)
        __fetchRelationshippictureUploadInfosAsjpPelterioPhotoprint2DataDbPicturePictureUploadInfo(_connection, _collectionUploadInfo)
        val _result: MutableList<PictureAndUploadInfo> = mutableListOf<PictureAndUploadInfo>()
        while (_stmt.step()) {
          val _item: PictureAndUploadInfo
          val _tmpPicture: Picture
          val _tmpPictureId: String
          _tmpPictureId = _stmt.getText(_columnIndexOfPictureId)
          val _tmpAlbumId: String
          _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId)
          val _tmpAlbumType: AlbumType
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAlbumType).toInt()
          _tmpAlbumType = __pictureTypeConverter.toAlbumType(_tmp)
          val _tmpFilename: String
          _tmpFilename = _stmt.getText(_columnIndexOfFilename)
          val _tmpUri: Uri
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfUri)
          _tmpUri = requireNotNull(__pictureTypeConverter.toUri(_tmp_1)) { "Expected NON-NULL 'android.net.Uri', but it was NULL." }
          val _tmpThumbnailUri: Uri
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfThumbnailUri)
          _tmpThumbnailUri = requireNotNull(__pictureTypeConverter.toUri(_tmp_2)) { "Expected NON-NULL 'android.net.Uri', but it was NULL." }
          val _tmpTrimmedUri: Uri
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfTrimmedUri)
          _tmpTrimmedUri = requireNotNull(__pictureTypeConverter.toUri(_tmp_3)) { "Expected NON-NULL 'android.net.Uri', but it was NULL." }
          val _tmpTookAt: Long?
          if (_stmt.isNull(_columnIndexOfTookAt)) {
            _tmpTookAt = null
          } else {
            _tmpTookAt = _stmt.getLong(_columnIndexOfTookAt)
          }
          val _tmpQuantity: Int
          _tmpQuantity = _stmt.getLong(_columnIndexOfQuantity).toInt()
          val _tmpETag: String?
          if (_stmt.isNull(_columnIndexOfETag)) {
            _tmpETag = null
          } else {
            _tmpETag = _stmt.getText(_columnIndexOfETag)
          }
          val _tmpRemoteUrl: String?
          if (_stmt.isNull(_columnIndexOfRemoteUrl)) {
            _tmpRemoteUrl = null
          } else {
            _tmpRemoteUrl = _stmt.getText(_columnIndexOfRemoteUrl)
          }
          val _tmpWidth: Int
          _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          val _tmpHeight: Int
          _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          val _tmpSortDate: Long
          _tmpSortDate = _stmt.getLong(_columnIndexOfSortDate)
          val _tmpIsDateChecked: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsDateChecked).toInt()
          _tmpIsDateChecked = _tmp_4 != 0
          _tmpPicture = Picture(_tmpPictureId, _tmpAlbumId, _tmpAlbumType, _tmpFilename, _tmpUri, _tmpThumbnailUri, _tmpTrimmedUri, _tmpTookAt, _tmpQuantity, _tmpETag, _tmpRemoteUrl, _tmpWidth, _tmpHeight, _tmpSortDate, _tmpIsDateChecked)
          val _tmpTrimmingCollection: PictureTrimming?
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfPictureId)
          _tmpTrimmingCollection = _collectionTrimming.get(_tmpKey_2)
          val _tmpUploadInfoCollection: PictureUploadInfo?
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfPictureId)
          _tmpUploadInfoCollection = _collectionUploadInfo.get(_tmpKey_3)
          _item = PictureAndUploadInfo()
          _item.picture = _tmpPicture
          _item.trimming = _tmpTrimmingCollection
          _item.uploadInfo = _tmpUploadInfoCollection
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun totalQuantityAsync(): Int {
    val _sql: String = "SELECT TOTAL(quantity) FROM pictures"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  private fun __fetchRelationshippictureTrimmingsAsjpPelterioPhotoprint2DataDbPicturePictureTrimming(_connection: SQLiteConnection, _map: ArrayMap<String, PictureTrimming?>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay within the bind argument limit
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshippictureTrimmingsAsjpPelterioPhotoprint2DataDbPicturePictureTrimming(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder("SELECT `picture_id`,`left`,`top`,`right`,`bottom`,`frame_rotate` FROM `picture_trimmings` WHERE `picture_id` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      for (_item: String in __mapKeySet) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      val _stmtIndexPictureId: Int = getColumnIndex(_stmt, "picture_id")
      if (_stmtIndexPictureId == -1) {
        return
      }
      while (_stmt.step()) {
        val _key: String
        _key = _stmt.getText(_stmtIndexPictureId)
        if (_map.containsKey(_key)) {
          val _item_1: PictureTrimming
          val _tmpPictureId: String
          _tmpPictureId = _stmt.getText(0)
          val _tmpLeft: Int
          _tmpLeft = _stmt.getLong(1).toInt()
          val _tmpTop: Int
          _tmpTop = _stmt.getLong(2).toInt()
          val _tmpRight: Int
          _tmpRight = _stmt.getLong(3).toInt()
          val _tmpBottom: Int
          _tmpBottom = _stmt.getLong(4).toInt()
          val _tmpFrameRotate: Int
          _tmpFrameRotate = _stmt.getLong(5).toInt()
          _item_1 = PictureTrimming(_tmpPictureId, _tmpLeft, _tmpTop, _tmpRight, _tmpBottom, _tmpFrameRotate)
          _map.put(_key, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  private fun __fetchRelationshippictureUploadInfosAsjpPelterioPhotoprint2DataDbPicturePictureUploadInfo(_connection: SQLiteConnection, _map: ArrayMap<String, PictureUploadInfo?>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay within the bind argument limit
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshippictureUploadInfosAsjpPelterioPhotoprint2DataDbPicturePictureUploadInfo(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder("SELECT `picture_id`,`image_id`,`user_id`,`upload_date`,`name`,`original_file_name`,`took_at`,`mime`,`width`,`height`,`rotate`,`error_code`,`error_message`,`token` FROM `picture_upload_infos` WHERE `picture_id` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      for (_item: String in __mapKeySet) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      val _stmtIndexPictureId: Int = getColumnIndex(_stmt, "picture_id")
      if (_stmtIndexPictureId == -1) {
        return
      }
      while (_stmt.step()) {
        val _key: String
        _key = _stmt.getText(_stmtIndexPictureId)
        if (_map.containsKey(_key)) {
          val _item_1: PictureUploadInfo
          val _tmpPictureId: String
          _tmpPictureId = _stmt.getText(0)
          val _tmpImageId: Int
          _tmpImageId = _stmt.getLong(1).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(2).toInt()
          val _tmpUploadDate: Long
          _tmpUploadDate = _stmt.getLong(3)
          val _tmpName: String
          _tmpName = _stmt.getText(4)
          val _tmpOriginalFileName: String
          _tmpOriginalFileName = _stmt.getText(5)
          val _tmpTookAt: String?
          if (_stmt.isNull(6)) {
            _tmpTookAt = null
          } else {
            _tmpTookAt = _stmt.getText(6)
          }
          val _tmpMime: String
          _tmpMime = _stmt.getText(7)
          val _tmpWidth: Int
          _tmpWidth = _stmt.getLong(8).toInt()
          val _tmpHeight: Int
          _tmpHeight = _stmt.getLong(9).toInt()
          val _tmpRotate: Int
          _tmpRotate = _stmt.getLong(10).toInt()
          val _tmpErrorCode: String?
          if (_stmt.isNull(11)) {
            _tmpErrorCode = null
          } else {
            _tmpErrorCode = _stmt.getText(11)
          }
          val _tmpErrorMessage: String?
          if (_stmt.isNull(12)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(12)
          }
          val _tmpToken: String
          _tmpToken = _stmt.getText(13)
          _item_1 = PictureUploadInfo(_tmpPictureId, _tmpImageId, _tmpUserId, _tmpUploadDate, _tmpName, _tmpOriginalFileName, _tmpTookAt, _tmpMime, _tmpWidth, _tmpHeight, _tmpRotate, _tmpErrorCode, _tmpErrorMessage, _tmpToken)
          _map.put(_key, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /** insertAll's step on the connection, which R8 merged into app.lambdas.DispatchLambda (kind 18). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    public fun runWithConnection(dao: PictureDao_Impl, pictures: List<*>?, connection: SQLiteConnection) {
      dao.__insertAdapterOfPicture.insert(connection, pictures as List<Picture>?)
    }
  }
}
