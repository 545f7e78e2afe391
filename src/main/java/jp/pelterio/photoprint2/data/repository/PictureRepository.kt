/*
 * Declares the picture store used by the app. It has suspend calls that insert, update, select and
 * delete pictures, their trimming rows and their upload-info rows, LiveData queries for observing
 * them, and a single-picture upload. It extends PictureValues, and declares getTotalQuantity and
 * getPictureTrimmings as overrides of it. PictureRepositoryImpl runs the suspend calls on its
 * injected dispatcher.
 */
package jp.pelterio.photoprint2.data.repository

import android.graphics.Rect
import androidx.lifecycle.LiveData
import app.state.ApiResult
import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.data.db.picture.PictureAndTrimming
import jp.pelterio.photoprint2.data.db.picture.PictureAndUploadInfo
import jp.pelterio.photoprint2.data.db.picture.PictureTrimming

interface PictureRepository : PictureValues {
    suspend fun insert(picture: Picture)
    suspend fun insert(pictures: List<Picture>)
    suspend fun update(picture: Picture)
    suspend fun updateQuantity(pictureId: String, quantity: Int)
    suspend fun updateQuantityAll(quantity: Int)
    suspend fun updateTrimInfo(pictureId: String, trimRect: Rect, rotate: Int)
    suspend fun deleteByPictureId(pictureId: String)
    suspend fun deleteByPictureIds(pictureIds: List<String>)
    suspend fun deleteAll()
    suspend fun selectAll(): List<Picture>
    suspend fun selectAllByAlbumType(albumType: Int): List<Picture>
    suspend fun selectPictureAndTrimmingAsync(pictureId: String): PictureAndTrimming?
    fun selectPictureByPictureId(pictureId: String): LiveData<Picture?>
    /**
     * Non-suspending; PictureRepositoryImpl answers it from the current value of its pictures
     * LiveData.
     */
    fun getSelectCount(): Int
    override fun getTotalQuantity(): LiveData<Int?>
    suspend fun getTotalQuantityAsync(): Int
    suspend fun deleteByAlbumType(albumType: Int)
    override fun getPictureTrimmings(): LiveData<List<PictureTrimming>>
    suspend fun deleteTrimmingInfoAndFile(pictureId: String)
    suspend fun deleteTrimmingInfoAndFileAll()
    suspend fun deleteTrimmingInfoAndFiles(pictureIds: List<String>)
    suspend fun deleteUploadInfo(pictureId: String)
    suspend fun deleteUploadInfoAll()
    suspend fun deleteUploadInfoByTokenNotEqual(token: String)
    suspend fun deleteUploadInfoByUserIdNotEqual(userId: Int)
    suspend fun deleteUploadInfos(pictureIds: List<String>)
    suspend fun selectPictureAndUploadInfoAll(): List<PictureAndUploadInfo>
    /**
     * Failures come back as an error result; in PictureRepositoryImpl every Exception raised
     * during the upload ends as ErrorState.
     */
    suspend fun uploadPicture(pictureData: PictureAndTrimming): ApiResult<Any>
}
