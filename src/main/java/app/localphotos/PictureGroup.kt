/*
 * Picks one album's pictures out of the device list and keeps a second copy of them ordered by
 * sortDate for the grid.
 */
package app.localphotos

import app.selectphoto.model.TabState
import jp.pelterio.photoprint2.common.enums.SortOrder
import jp.pelterio.photoprint2.data.db.picture.Picture

/**
 * The pictures of the album a tab shows: pictures in the device's order, dates the same pictures
 * in the grid's order, by date (newest first for SortOrder.DESC, oldest first for ASC).
 */
data class PictureGroup(val pictures: List<Picture>, val dates: List<Picture>) {
    companion object {
        /** The pictures of the tab's album ("all": every picture), sorted by its sort order. */
        fun of(pictures: List<Picture>, state: Any?): PictureGroup {
            val tab = state as? TabState
            // A TabState gives its album id, and a bare String is taken as the id itself. Anything
            // else, null included, means "all".
            val albumId = tab?.selectedAlbumValue ?: state as? String ?: "all"
            val inAlbum = if (albumId == "all") pictures else pictures.filter { it.albumId == albumId }
            val oldestFirst = inAlbum.sortedBy { it.sortDate }
            // Only ASC keeps the oldest first. DESC and a missing tab both reverse the list, so
            // the newest comes first.
            return PictureGroup(inAlbum, if (tab?.selectionEvents == SortOrder.ASC) oldestFirst else oldestFirst.reversed())
        }
    }
}
