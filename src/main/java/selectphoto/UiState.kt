package selectphoto

import app.selectphoto.model.PhotoSizeLimit
import app.selectphoto.model.TabState
import jp.pelterio.photoprint2.common.enums.SelectPhotoActionMode
import jp.pelterio.photoprint2.data.repository.album.Album

/**
 * The three loaded flags are set separately: the tab state by the fragment, albums and pictures by
 * SelectPhotoCollector.
 */
data class UiState(
    val tabState: TabState,
    val isDisplayAlbum: Boolean,
    val dates: List<*>,
    val albumListItems: List<Album>,
    val viewMode: SelectPhotoActionMode,
    val loadedTabState: Boolean,
    val loadedAlbums: Boolean,
    val loadedPictures: Boolean,
    val limitPhotoSize: PhotoSizeLimit
)
