/*
 * Defines the Room database at schema version 11 over three picture tables, and a hand-written
 * migration from version 10 that rebuilds the pictures table with trimmed_uri declared NOT NULL.
 * Room builds the concrete class that supplies the three DAO accessors.
 */
package jp.pelterio.photoprint2.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.data.db.picture.PictureDao
import jp.pelterio.photoprint2.data.db.picture.PictureTrimming
import jp.pelterio.photoprint2.data.db.picture.PictureTrimmingDao
import jp.pelterio.photoprint2.data.db.picture.PictureUploadInfo
import jp.pelterio.photoprint2.data.db.picture.PictureUploadInfoDao

/**
 * autoMigrations is empty, so every version step must come from Migration objects such as
 * MIGRATION_10_11; exportSchema asks Room to write schema files when a schema location is
 * configured.
 */
@Database(
    entities = [
        Picture::class,
        PictureTrimming::class,
        PictureUploadInfo::class
    ],
    version = 11,
    autoMigrations = [],
    exportSchema = true
)
abstract class PhotoAppDatabase : RoomDatabase() {
    abstract fun pictureDao(): PictureDao
    abstract fun pictureTrimmingDao(): PictureTrimmingDao
    abstract fun pictureUploadInfoDao(): PictureUploadInfoDao
}

/**
 * The temp table's columns, types and order must match the pictures table that Room validates on
 * open, because INSERT ... SELECT * copies by position and any mismatch fails validation after
 * migrating.
 */
val MIGRATION_10_11 = object : Migration(10, 11) {
    // Order matters: NULL trimmed_uri values are filled before copying because the temp table
    // rejects NULL there, and the original is dropped only after its rows have been copied.
    override fun migrate(database: SupportSQLiteDatabase) {
        // 1. tempテーブル作成
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS `pictures_temp` (`picture_id` TEXT NOT NULL, `album_id` TEXT NOT NULL, `album_type` INTEGER NOT NULL, `filename` TEXT NOT NULL, `uri` TEXT NOT NULL, `thumbnail_uri` TEXT NOT NULL, `trimmed_uri` TEXT NOT NULL, `took_at` INTEGER, `quantity` INTEGER NOT NULL, `e_tag` TEXT, `remote_url` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `sortDate` INTEGER NOT NULL, `isDateChecked` INTEGER NOT NULL, PRIMARY KEY(`picture_id`))
            """.trimIndent()
        )
        // 2. trimmed_uri へ空文字を挿入
        database.execSQL("UPDATE pictures set trimmed_uri = IFNULL(trimmed_uri, '')")
        // 3. データコピー
        database.execSQL("INSERT INTO pictures_temp SELECT * FROM pictures")
        // 4. 本テーブル削除
        database.execSQL("DROP TABLE pictures")
        // 5. リネーム
        database.execSQL("ALTER TABLE pictures_temp RENAME TO pictures")
    }
}
