/*
 * Holds one photo's record, plus helpers that delete its local files and turn its sortDate into a
 * day or month label.
 */
package jp.pelterio.photoprint2.data.db.picture

import album.AlbumType
import android.annotation.SuppressLint
import android.net.Uri
import androidx.core.net.toFile
import java.text.Format
import java.text.SimpleDateFormat

data class Picture (
    val pictureId: String,
    var albumId: String,
    var albumType: AlbumType = AlbumType.LOCAL,
    val filename: String,
    var uri: Uri = Uri.EMPTY,
    var thumbnailUri: Uri = Uri.EMPTY,
    var trimmedUri: Uri = Uri.EMPTY,
    var tookAt: Long? = null,
    var quantity: Int = 1,
    var eTag: String? = null,
    var remoteUrl: String? = null,
    var width: Int = 0,
    var height: Int = 0,
    var sortDate: Long = 0,
    var isDateChecked: Boolean = false
) {
    /**
     * It is declared outside the constructor, so equals, hashCode, copy and toString ignore it,
     * and every new instance starts as true.
     */
    var isSelect: Boolean = true

    /**
     *  [AlbumType.GOOGLE_PHOTO] のときオリジナルデータのURIから削除
     */
    fun deleteGooglePhotoOriginalFile(): Boolean {
        if (this.albumType == AlbumType.GOOGLE_PHOTO && this.uri != Uri.EMPTY) {
            // toFile throws unless the URI has the file scheme, and the result of delete is
            // ignored, so the method returns true either way.
            this.uri.toFile().delete()
        }
        return true
    }

    /**
     * トリミングされたファイルを削除
     */
    fun deleteTrimmingFile(): Boolean {
        if (this.trimmedUri != Uri.EMPTY) {
            this.trimmedUri.toFile().delete()
        }
        return true
    }

    @SuppressLint("SimpleDateFormat")
    fun getTookAtForGroupingDate(groupingType: Int): String {
        val sdfDay: Format = SimpleDateFormat("yyyy年M月d日")
        val sdfMonth: Format = SimpleDateFormat("yyyy年M月")
        // 0: 日単位、それ以外: 月単位
        return if (groupingType == 0) {
            // sortDate is read as seconds and multiplied by 1000 to get milliseconds; 86400
            // becomes 86400000, one day after the epoch, formatted in the default time zone.
            sdfDay.format(this.sortDate * 1000)
        } else {
            sdfMonth.format(this.sortDate * 1000)
        }
    }
}
