package selectphoto

import app.selectphoto.model.PhotoSizeLimit
import app.selectphoto.model.TabState
import jp.pelterio.photoprint2.common.enums.SelectPhotoActionMode
import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.data.repository.album.Album

/**
 * The three loaded flags are set separately: the tab state by the fragment, albums and pictures by
 * SelectPhotoCollector.
 */
data class UiState(
    val tabState: TabState,
    val isDisplayAlbum: Boolean,
    val dates: List<Picture>,
    val albumListItems: List<Album>,
    val viewMode: SelectPhotoActionMode,
    val loadedTabState: Boolean,
    val loadedAlbums: Boolean,
    val loadedPictures: Boolean,
    val limitPhotoSize: PhotoSizeLimit,
    /** The ids of the selected pictures: Picture's equality leaves its selection out, so a toggle changes the state only through these. */
    val selectedIds: Set<String> = emptySet(),
) {
    /** The albums under the name the album screen reads them by. */
    val albums: List<Album> get() = albumListItems

    /** What the album screen shows: the album's id and title, the grid's columns and its grouping type. */
    val displayData: DisplayData
        get() = DisplayData(tabState.selectedAlbumValue, tabState.currentDate, 4, tabState.sequence)

    companion object {
        /** copy as Java callers make it: each set bit of keep (bit 0 = tabState ... bit 8 = limitPhotoSize) keeps that field. */
        @JvmStatic
        fun copy(
            state: UiState, tabState: TabState?, isDisplayAlbum: Boolean, dates: List<Picture>?, albumListItems: List<Album>?,
            viewMode: SelectPhotoActionMode?, loadedTabState: Boolean, loadedAlbums: Boolean, loadedPictures: Boolean,
            limitPhotoSize: PhotoSizeLimit?, keep: Int,
        ) = UiState(
            if (keep and 1 != 0) state.tabState else tabState!!,
            if (keep and 2 != 0) state.isDisplayAlbum else isDisplayAlbum,
            if (keep and 4 != 0) state.dates else dates!!,
            if (keep and 8 != 0) state.albumListItems else albumListItems!!,
            if (keep and 16 != 0) state.viewMode else viewMode!!,
            if (keep and 32 != 0) state.loadedTabState else loadedTabState,
            if (keep and 64 != 0) state.loadedAlbums else loadedAlbums,
            if (keep and 128 != 0) state.loadedPictures else loadedPictures,
            if (keep and 256 != 0) state.limitPhotoSize else limitPhotoSize!!,
            state.selectedIds,
        )
    }
}

/** dateCount is the grouping type the grid's date headers use (0 by day, 1 by month). */
data class DisplayData(val albumId: String, val albumName: String, val columnSize: Int, val dateCount: Int)
