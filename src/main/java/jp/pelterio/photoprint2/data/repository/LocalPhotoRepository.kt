/*
 * Exposes pictures and albums as flows, plus suspend operations that replace those lists or change
 * which pictures are selected by pictureId.
 */
package jp.pelterio.photoprint2.data.repository

import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.data.repository.album.Album
import kotlinx.coroutines.flow.Flow

interface LocalPhotoRepository {
    val pictures: Flow<List<Picture>>
    val albums: Flow<List<Album>>
    suspend fun addAlbum(albums: List<Album>)
    suspend fun addPicture(pictures: List<Picture>)
    suspend fun toggleSelectPicture(pictureId: String)
    suspend fun toggleSelectByPictureIds(isAllSelected: Boolean, pictureIds: List<String>)
    suspend fun setSelectPicture(pictureId: String, isSelect: Boolean)
}
