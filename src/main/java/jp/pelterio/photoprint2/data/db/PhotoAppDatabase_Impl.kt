/*
 * Implements PhotoAppDatabase for Room: it creates, drops and validates the pictures,
 * picture_trimmings and picture_upload_infos tables, sets up change tracking and hands out DAO
 * objects. On opening, Room drives the delegate from createOpenDelegate: createAllTables for a new
 * file, onPreMigrate, migrations and onPostMigrate on a version change, onValidateSchema to check
 * the result, and onOpen to start the invalidation tracker. Each DAO implementation receives this
 * database instance and is built once, on first request. The table list must stay identical across
 * the create SQL, the validation and the tracker.
 */
package jp.pelterio.photoprint2.data.db

import androidx.sqlite.execSQL
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.sqlite.SQLiteConnection
import jp.pelterio.photoprint2.data.db.picture.PictureDao
import jp.pelterio.photoprint2.data.db.picture.PictureDao_Impl
import jp.pelterio.photoprint2.data.db.picture.PictureTrimmingDao
import jp.pelterio.photoprint2.data.db.picture.PictureTrimmingDao_Impl
import jp.pelterio.photoprint2.data.db.picture.PictureUploadInfoDao
import jp.pelterio.photoprint2.data.db.picture.PictureUploadInfoDao_Impl
import kotlin.reflect.KClass

class PhotoAppDatabase_Impl : PhotoAppDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls to pictureDao() still share
   * one PictureDao_Impl for this database.
   */
  private val _pictureDao: Lazy<PictureDao> = lazy {
    PictureDao_Impl(this)
  }

  private val _pictureTrimmingDao: Lazy<PictureTrimmingDao> = lazy {
    PictureTrimmingDao_Impl(this)
  }

  private val _pictureUploadInfoDao: Lazy<PictureUploadInfoDao> = lazy {
    PictureUploadInfoDao_Impl(this)
  }

  /**
   * The version and two hash strings let Room compare the stored identity hash with the current
   * entities and detect a schema that no longer matches.
   */
  public override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(
      11,
      "c084e204cc1ad4bdf3ec9be58922b434", "c7c7619a03e4e70a330ddac8f5127054") {
      public override fun createAllTables(connection: SQLiteConnection): Unit {
        // This column list must equal the temp table in MIGRATION_10_11, so that fresh installs
        // and migrated installs both end with a pictures table that passes onValidateSchema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `pictures` (`picture_id` TEXT NOT NULL, `album_id` TEXT NOT NULL, `album_type` INTEGER NOT NULL, `filename` TEXT NOT NULL, `uri` TEXT NOT NULL, `thumbnail_uri` TEXT NOT NULL, `trimmed_uri` TEXT NOT NULL, `took_at` INTEGER, `quantity` INTEGER NOT NULL, `e_tag` TEXT, `remote_url` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `sortDate` INTEGER NOT NULL, `isDateChecked` INTEGER NOT NULL, PRIMARY KEY(`picture_id`))")
        // No foreign key links picture_trimmings to pictures, so the database itself removes no
        // trimming row when its picture is deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `picture_trimmings` (`picture_id` TEXT NOT NULL, `left` INTEGER NOT NULL, `top` INTEGER NOT NULL, `right` INTEGER NOT NULL, `bottom` INTEGER NOT NULL, `frame_rotate` INTEGER NOT NULL, PRIMARY KEY(`picture_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `picture_upload_infos` (`picture_id` TEXT NOT NULL, `image_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `upload_date` INTEGER NOT NULL, `name` TEXT NOT NULL, `original_file_name` TEXT NOT NULL, `took_at` TEXT, `mime` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `rotate` INTEGER NOT NULL, `error_code` TEXT, `error_message` TEXT, `token` TEXT NOT NULL, PRIMARY KEY(`picture_id`))")
        // room_master_table holds the identity hash; INSERT OR REPLACE keeps one row at a fixed
        // id, so later opens read and compare the same row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c084e204cc1ad4bdf3ec9be58922b434')")
      }

      // Room calls this when it rebuilds the database instead of migrating; it drops only the
      // three entity tables.
      public override fun dropAllTables(connection: SQLiteConnection): Unit {
        connection.execSQL("DROP TABLE IF EXISTS `pictures`")
        connection.execSQL("DROP TABLE IF EXISTS `picture_trimmings`")
        connection.execSQL("DROP TABLE IF EXISTS `picture_upload_infos`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Runs on every open so the invalidation tracker is prepared on this connection; without
        // it, observable queries would not learn of writes to the tracked tables.
        this@PhotoAppDatabase_Impl.internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Clears FTS sync triggers before migrations run, so tables being rebuilt are not tied to
        // stale triggers.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // For each table it builds the expected TableInfo, reads the actual one from the connection
      // and compares them; it returns at the first mismatch with an Expected/Found message, so a
      // later table's problem shows only after the earlier one is fixed.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsPictures: MutableMap<String, Column> = LinkedHashMap<String, Column>()
        // The first five Column arguments are the name, SQL type, NOT NULL flag, primary-key
        // position (1 for the only key column, 0 for none) and default value.
        _columnsPictures.put("picture_id", Column("picture_id", "TEXT", true, 1, null, 1))
        _columnsPictures.put("album_id", Column("album_id", "TEXT", true, 0, null, 1))
        _columnsPictures.put("album_type", Column("album_type", "INTEGER", true, 0, null, 1))
        _columnsPictures.put("filename", Column("filename", "TEXT", true, 0, null, 1))
        _columnsPictures.put("uri", Column("uri", "TEXT", true, 0, null, 1))
        _columnsPictures.put("thumbnail_uri", Column("thumbnail_uri", "TEXT", true, 0, null, 1))
        // NOT NULL is expected here; a version 11 file whose pictures table still allowed NULL
        // trimmed_uri, for example one upgraded without the rebuild in MIGRATION_10_11, fails this
        // check.
        _columnsPictures.put("trimmed_uri", Column("trimmed_uri", "TEXT", true, 0, null, 1))
        // took_at is the only nullable INTEGER in pictures; if the actual table declared it NOT
        // NULL, equals would be false and the open would fail.
        _columnsPictures.put("took_at", Column("took_at", "INTEGER", false, 0, null, 1))
        _columnsPictures.put("quantity", Column("quantity", "INTEGER", true, 0, null, 1))
        _columnsPictures.put("e_tag", Column("e_tag", "TEXT", false, 0, null, 1))
        _columnsPictures.put("remote_url", Column("remote_url", "TEXT", false, 0, null, 1))
        _columnsPictures.put("width", Column("width", "INTEGER", true, 0, null, 1))
        _columnsPictures.put("height", Column("height", "INTEGER", true, 0, null, 1))
        _columnsPictures.put("sortDate", Column("sortDate", "INTEGER", true, 0, null, 1))
        _columnsPictures.put("isDateChecked", Column("isDateChecked", "INTEGER", true, 0, null, 1))
        val _foreignKeysPictures: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf<TableInfo.ForeignKey>()
        val _indicesPictures: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoPictures: TableInfo = TableInfo("pictures", _columnsPictures, _foreignKeysPictures,
            _indicesPictures)
        val _existingPictures: TableInfo = TableInfo.read(connection,
            "pictures")
        // equals compares table name, columns, foreign keys and indices, so one differing flag or
        // type in any column is enough to reject the schema.
        if (!_infoPictures.equals(_existingPictures)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |pictures(jp.pelterio.photoprint2.data.db.picture.Picture).
              | Expected:
              |${_infoPictures}
              | Found:
              |${_existingPictures}
              """.trimMargin())
        }
        // picture_trimmings is checked the same way; its five INTEGER geometry and rotation
        // columns are all NOT NULL.
        val _columnsPictureTrimmings: MutableMap<String, Column> =
            LinkedHashMap<String, Column>()
        _columnsPictureTrimmings.put("picture_id", Column("picture_id", "TEXT", true, 1, null, 1))
        _columnsPictureTrimmings.put("left", Column("left", "INTEGER", true, 0, null, 1))
        _columnsPictureTrimmings.put("top", Column("top", "INTEGER", true, 0, null, 1))
        _columnsPictureTrimmings.put("right", Column("right", "INTEGER", true, 0, null, 1))
        _columnsPictureTrimmings.put("bottom", Column("bottom", "INTEGER", true, 0, null, 1))
        _columnsPictureTrimmings.put("frame_rotate", Column("frame_rotate", "INTEGER", true, 0, null,
            1))
        val _foreignKeysPictureTrimmings: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf<TableInfo.ForeignKey>()
        val _indicesPictureTrimmings: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoPictureTrimmings: TableInfo = TableInfo("picture_trimmings",
            _columnsPictureTrimmings, _foreignKeysPictureTrimmings, _indicesPictureTrimmings)
        val _existingPictureTrimmings: TableInfo =
            TableInfo.read(connection, "picture_trimmings")
        if (!_infoPictureTrimmings.equals(_existingPictureTrimmings)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |picture_trimmings(jp.pelterio.photoprint2.data.db.picture.PictureTrimming).
              | Expected:
              |${_infoPictureTrimmings}
              | Found:
              |${_existingPictureTrimmings}
              """.trimMargin())
        }
        // picture_upload_infos is checked last; only took_at, error_code and error_message may be
        // NULL there.
        val _columnsPictureUploadInfos: MutableMap<String, Column> =
            LinkedHashMap<String, Column>()
        _columnsPictureUploadInfos.put("picture_id", Column("picture_id", "TEXT", true, 1, null, 1))
        _columnsPictureUploadInfos.put("image_id", Column("image_id", "INTEGER", true, 0, null, 1))
        _columnsPictureUploadInfos.put("user_id", Column("user_id", "INTEGER", true, 0, null, 1))
        _columnsPictureUploadInfos.put("upload_date", Column("upload_date", "INTEGER", true, 0, null,
            1))
        _columnsPictureUploadInfos.put("name", Column("name", "TEXT", true, 0, null, 1))
        _columnsPictureUploadInfos.put("original_file_name", Column("original_file_name", "TEXT",
            true, 0, null, 1))
        // took_at is TEXT here but INTEGER in pictures; each table is validated on its own, so
        // each declaration has to match its own entity.
        _columnsPictureUploadInfos.put("took_at", Column("took_at", "TEXT", false, 0, null, 1))
        _columnsPictureUploadInfos.put("mime", Column("mime", "TEXT", true, 0, null, 1))
        _columnsPictureUploadInfos.put("width", Column("width", "INTEGER", true, 0, null, 1))
        _columnsPictureUploadInfos.put("height", Column("height", "INTEGER", true, 0, null, 1))
        _columnsPictureUploadInfos.put("rotate", Column("rotate", "INTEGER", true, 0, null, 1))
        _columnsPictureUploadInfos.put("error_code", Column("error_code", "TEXT", false, 0, null, 1))
        _columnsPictureUploadInfos.put("error_message", Column("error_message", "TEXT", false, 0,
            null, 1))
        _columnsPictureUploadInfos.put("token", Column("token", "TEXT", true, 0, null, 1))
        val _foreignKeysPictureUploadInfos: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf<TableInfo.ForeignKey>()
        val _indicesPictureUploadInfos: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoPictureUploadInfos: TableInfo = TableInfo("picture_upload_infos",
            _columnsPictureUploadInfos, _foreignKeysPictureUploadInfos, _indicesPictureUploadInfos)
        val _existingPictureUploadInfos: TableInfo =
            TableInfo.read(connection, "picture_upload_infos")
        if (!_infoPictureUploadInfos.equals(_existingPictureUploadInfos)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |picture_upload_infos(jp.pelterio.photoprint2.data.db.picture.PictureUploadInfo).
              | Expected:
              |${_infoPictureUploadInfos}
              | Found:
              |${_existingPictureUploadInfos}
              """.trimMargin())
        }
        // Reaching this point means all three tables matched; a null message marks success.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * With no shadow tables or views, the tracker watches just these three tables, and queries that
   * read them are notified when they change.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf<String, Set<String>>()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "pictures", "picture_trimmings", "picture_upload_infos")
  }

  /**
   * Deletes rows from all three tables and keeps the tables themselves; the false flag matches the
   * absence of declared foreign keys.
   */
  public override fun clearAllTables() {
    performClear(false, "pictures", "picture_trimmings", "picture_upload_infos")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation requires, letting Room
   * check that those converters were supplied when the database was built.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf<KClass<*>, List<KClass<*>>>()
    _typeConvertersMap.put(PictureDao::class, PictureDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PictureTrimmingDao::class, PictureTrimmingDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PictureUploadInfoDao::class,
        PictureUploadInfoDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns no migrations, so upgrades such as 10 to 11 depend on Migration objects like
   * MIGRATION_10_11 being supplied separately.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf<Migration>()
    return _autoMigrations
  }

  /**
   * Each accessor returns its lazily built DAO, so repeated calls on one database give the same
   * object.
   */
  public override fun pictureDao(): PictureDao = _pictureDao.value

  public override fun pictureTrimmingDao(): PictureTrimmingDao = _pictureTrimmingDao.value

  public override fun pictureUploadInfoDao(): PictureUploadInfoDao = _pictureUploadInfoDao.value
}
