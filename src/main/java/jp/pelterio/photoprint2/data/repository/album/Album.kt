package jp.pelterio.photoprint2.data.repository.album

import android.net.Uri
import model.AlbumType

/**
 * アルバムデータクラス
 * @property albumId String アルバムID
 * @property albumType AlbumType アルバム種別
 * @property name String 名前
 * @property coverPictureUri Uri カバー画像URI
 * @property coverPictureId String カバー画像ID
 */
data class Album(
    val albumId: String,
    val albumType: AlbumType,
    val name: String,
    var coverPictureUri: Uri = Uri.EMPTY,
    val coverPictureId: String = "",
)
