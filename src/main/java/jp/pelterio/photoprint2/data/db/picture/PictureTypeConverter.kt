/*
 * Gives Room conversions between column values and java.sql.Date, Uri and AlbumType: dates are
 * stored as epoch-millisecond Longs, Uris as their string form, and album types by their code.
 */
package jp.pelterio.photoprint2.data.db.picture

import android.net.Uri
import album.AlbumType
import androidx.room.TypeConverter
import java.sql.Date

class PictureTypeConverter {

    @TypeConverter
    fun fromTime(time: Long): Date {
        return time.let { Date(it) }
    }

    @TypeConverter
    fun toTime(date: Date): Long {
        return date.time
    }

    @TypeConverter
    fun fromUri(uri: Uri?): String {
        return uri?.toString() ?: ""
    }

    @TypeConverter
    fun toUri(string: String): Uri? {
        return Uri.parse(string)
    }

    @TypeConverter
    fun fromAlbumType(value: AlbumType): Int {
        return value.code
    }

    @TypeConverter
    fun toAlbumType(value: Int): AlbumType {
        return value.let {
            // first throws NoSuchElementException when no AlbumType has the stored code.
            AlbumType.values().first { type -> type.code == it }
        }
    }
}
