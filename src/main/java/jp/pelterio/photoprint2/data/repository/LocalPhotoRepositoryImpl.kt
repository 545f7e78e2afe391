/*
 * Keeps pictures and albums in in-memory lists and publishes a snapshot copy through a shared flow
 * after each change. Each picture edit puts a copy into the list slot instead of mutating the
 * stored object, so old and new entries differ. Deselecting a picture also clears its trimmed URI.
 */
package jp.pelterio.photoprint2.data.repository

import android.net.Uri
import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.data.repository.album.Album
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class LocalPhotoRepositoryImpl : LocalPhotoRepository {
    // バッファストラテジーを設定する
    private val _pictureList = mutableListOf<Picture>()
    /**
     * This flow has no replay, so a collector that subscribes late misses earlier lists, and an
     * emit made with no collectors is dropped. With collectors present, SUSPEND makes emit wait
     * until they take the value.
     */
    private val _pictures = MutableSharedFlow<List<Picture>>(
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    private val _albumList = mutableListOf<Album>()
    private val _albums = MutableSharedFlow<List<Album>>(
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    /**
     * Only size and the order of pictureId and isSelect values are compared. A change that only
     * touches trimmedUri emits nothing.
     */
    override val pictures: Flow<List<Picture>> = _pictures.distinctUntilChanged { old, new ->
        if (old.size != new.size) {
            false
        } else {
            old.map { it.pictureId to it.isSelect } == new.map { it.pictureId to it.isSelect }
        }
    }
    override val albums: Flow<List<Album>> = _albums.asSharedFlow()


    /**
     * Replaces the whole album list rather than appending to it.
     */
    override suspend fun addAlbum(albums: List<Album>) {
        _albumList.clear()
        _albumList.addAll(albums)

        _albums.emit(_albumList.toList())
    }

    override suspend fun addPicture(pictures: List<Picture>) {
        _pictureList.clear()
        _pictureList.addAll(pictures)

        _pictures.emit(_pictureList.toList())
    }

    /**
     * Example: if picture A is selected, its copy gets trimmedUri set to Uri.EMPTY and isSelect
     * set to false. Toggling again selects it but leaves the URI empty. An unknown id returns
     * without emitting.
     */
    override suspend fun toggleSelectPicture(pictureId: String) {
        val index = _pictureList.indexOfFirst { it.pictureId == pictureId }
        if (index < 0) return

        val newPicture = _pictureList[index].copy()
        // 新規にすることで、STATEを強制的に変更する
        if (newPicture.isSelect) {
            // falseにするときはトリミングURIを削除する
            newPicture.trimmedUri = Uri.EMPTY
        }
        newPicture.isSelect = !_pictureList[index].isSelect//copyだから参照先が違う
        _pictureList[index] = newPicture as Picture

        _pictures.emit(_pictureList.toList())
    }

    /**
     * Each matching id flips on its own, and one list is emitted at the end even if no id matched.
     * An id listed twice flips back to its starting state, but a selected picture loses its URI.
     */
    override suspend fun toggleSelectByPictureIds(isAllSelected: Boolean, pictureIds: List<String>) {
        for (pictureId in pictureIds) {
            val index = _pictureList.indexOfFirst { it.pictureId == pictureId }
            if (index < 0) continue

            val newPicture = _pictureList[index].copy()
            // 新規にすることで、STATEを強制的に変更する
            if (newPicture.isSelect) {
                // falseにするときはトリミングURIを削除する
                newPicture.trimmedUri = Uri.EMPTY
            }
            newPicture.isSelect = !_pictureList[index].isSelect
            _pictureList[index] = newPicture as Picture
        }

        _pictures.emit(_pictureList.toList())
    }

    /**
     * The URI is cleared only on a change from true to false. Setting the current value again
     * still replaces the entry, but the pictures flow drops that emission.
     */
    override suspend fun setSelectPicture(pictureId: String, isSelect: Boolean) {
        val index = _pictureList.indexOfFirst { it.pictureId == pictureId }
        if (index < 0) return

        val newPicture = _pictureList[index].copy()
        // 新規にすることで、STATEを強制的に変更する
        if (newPicture.isSelect && !isSelect) {
            // falseにするときはトリミングURIを削除する
            newPicture.trimmedUri = Uri.EMPTY
        }
        newPicture.isSelect = isSelect
        _pictureList[index] = newPicture as Picture

        _pictures.emit(_pictureList.toList())
    }
}
