/*
 * A contract for saving and reading the album browsing state: scroll position, selected album id,
 * title and type, sort order and grouping type.
 */
package jp.pelterio.photoprint2.data.repository

import album.AlbumType
import album.SortOrder

interface ScrollPropertyRepository {
    fun saveGroupingType(type: Int)
    fun saveScrollPosition(position: Int)
    fun saveSelectAlbumId(albumId: String)
    fun saveSelectAlbumTitle(albumTitle: String)
    fun saveSelectAlbumType(albumType: AlbumType)
    fun saveSortOrder(order: SortOrder)

    fun getGroupingType(): Int
    fun getScrollPosition(): Int
    fun getSelectAlbumId(): String
    fun getSelectAlbumTitle(): String
    fun getSelectAlbumType(): AlbumType
    fun getSortOrder(): SortOrder
}
