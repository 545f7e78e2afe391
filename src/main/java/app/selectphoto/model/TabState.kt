package app.selectphoto.model

import jp.pelterio.photoprint2.common.enums.SortOrder
import jp.pelterio.photoprint2.data.db.picture.AlbumType

/**
 * The photo tab's view state that ScrollPropertyRepository keeps between visits, under the names
 * its callers use: the album's type, its id (selectedAlbumValue, "all" for every picture), its
 * title (currentDate), the grouping type (sequence: 0 by day, 1 by month), the scroll position
 * and the sort order (selectionEvents).
 */
data class TabState(
    val album: AlbumType,
    val selectedAlbumValue: String,
    val currentDate: String,
    val sequence: Int,
    val scrollPosition: Int,
    val selectionEvents: SortOrder,
)
