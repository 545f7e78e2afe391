/*
 * Holds the album browsing state in memory only, so the values last as long as this instance does
 * and go back to the starting values below for a new one. Each save simply overwrites its field,
 * and each getter returns it unchanged.
 */
package jp.pelterio.photoprint2.data.repository

import album.AlbumType
import album.SortOrder

class ScrollPropertyRepositoryImpl : ScrollPropertyRepository {
    /**
     * The starting state is the top of the list, the local album type with the "all" id and its
     * matching title, descending order and grouping type 1.
     */
    private var scrollPosition = 0
    private var selectAlbumType = AlbumType.LOCAL
    private var selectAlbumId = "all"
    private var selectAlbumTitle = "全て"
    private var sortOrder = SortOrder.DESC
    private var groupingType = 1

    override fun saveGroupingType(type: Int) {
        groupingType = type
    }

    override fun saveScrollPosition(position: Int) {
        scrollPosition = position
    }

    override fun saveSelectAlbumId(albumId: String) {
        selectAlbumId = albumId
    }

    override fun saveSelectAlbumTitle(albumTitle: String) {
        selectAlbumTitle = albumTitle
    }

    override fun saveSelectAlbumType(albumType: AlbumType) {
        selectAlbumType = albumType
    }

    override fun saveSortOrder(order: SortOrder) {
        sortOrder = order
    }

    override fun getGroupingType(): Int {
        return groupingType
    }

    override fun getScrollPosition(): Int {
        return scrollPosition
    }

    override fun getSelectAlbumId(): String {
        return selectAlbumId
    }

    override fun getSelectAlbumTitle(): String {
        return selectAlbumTitle
    }

    override fun getSelectAlbumType(): AlbumType {
        return selectAlbumType
    }

    override fun getSortOrder(): SortOrder {
        return sortOrder
    }
}
