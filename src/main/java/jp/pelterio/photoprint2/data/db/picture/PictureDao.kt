/*
 * Declares picture data access: insert and update, reads, deletes by ID, ID list or album type,
 * and bulk updates to quantity and trimmed URIs. Most reads come in two forms, LiveData for
 * observing and suspend functions for one-shot results. Three queries return the picture together
 * with its trimming or upload info.
 */
package jp.pelterio.photoprint2.data.db.picture

import androidx.lifecycle.LiveData

/**
 * DB処理 - 画像
 */
interface PictureDao {
    suspend fun insert(picture: Picture)

    /**
     * データの全件insert
     * @param pictures 画像データ
     */
    suspend fun insertAll(pictures: List<Picture>)

    /**
     * Writes the whole Picture, while updateQuantity changes only the quantity for one ID.
     */
    suspend fun update(picture: Picture)

    /**
     * 全画像情報（LiveData）
     */
    fun selectAll(): LiveData<List<Picture>>

    /**
     * 全画像情報
     */
    suspend fun selectAllAsync(): List<Picture>

    /**
     * 指定したアルバムタイプの写真を全件取得
     */
    suspend fun selectAllByAlbumType(albumType: Int): List<Picture>

    /**
     * 写真の合計枚数（LiveData）
     */
    fun totalQuantity(): LiveData<Int?>

    /**
     * 写真の合計枚数
     */
    suspend fun totalQuantityAsync(): Int

    /**
     * 写真一枚のデータを取得
     * @param pictureId   画像ID
     */
    fun selectByPictureId(pictureId: String): LiveData<Picture?>

    suspend fun selectByPictureIdAsync(pictureId: String): Picture?

    suspend fun selectPictureAndTrimmingAsync(pictureId: String): PictureAndTrimming?

    /**
     * すべての写真データを削除
     */
    suspend fun deleteAll()

    /**
     * 画像をIDを基に削除
     */
    suspend fun deleteByPictureId(pictureId: String)

    /**
     * 複数の画像ID内に含まれるものを削除
     */
    suspend fun deleteByPictureIds(pictureIds: List<String>)

    /**
     * 指定したアルバムタイプの画像データを削除
     * @param albumType 削除対象のアルバムタイプ
     */
    suspend fun deleteByAlbumType(albumType: Int)

    /**
     * 全写真の枚数を変更
     */
    suspend fun updateQuantityAll(quantity: Int)

    /**
     * 写真の枚数を更新
     */
    suspend fun updateQuantity(pictureId: String, quantity: Int)

    /**
     * No-argument counterpart of clearTrimmedUris, which takes the picture IDs to act on.
     */
    suspend fun clearTrimmedUri()

    suspend fun clearTrimmedUris(pictureIds: List<String>)

    /**
     * 写真とアップロード情報を取得
     */
    suspend fun selectPictureAndUploadInfoAll(): List<PictureAndUploadInfo>
}
