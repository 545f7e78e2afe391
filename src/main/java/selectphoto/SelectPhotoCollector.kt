/*
 * Turns use-case results into UI state for the photo-selection screen. Album lists fill
 * albumListItems and set loadedAlbums. Picture groups fill dates and selectedIds, set
 * loadedPictures and refill the view model's pictureList. An empty result for an album other than
 * "all" only switches the tab back to "all". Because the picture flow re-queries on tab-state
 * changes, that switch starts a new load.
 */
package selectphoto

import app.localphotos.PictureGroup
import app.state.ApiResult
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.data.repository.album.Album
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// type 0 collects the album list, any other value collects the pictures of the selected album
class SelectPhotoCollector(
    private val viewModel: SelectPhotoViewModel,
    private val type: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                val result = value as ApiResult<List<Album>>
                val albums = result.data.map {
                    // An album named "all" takes the localized all-photos title, and other albums
                    // pass through unchanged.
                    if (it.name == "all") {
                        it.copy(
                            name = viewModel.appContext
                                .getString(R.string.album_name_all_photo)
                        )
                    } else {
                        it
                    }
                }
                viewModel.mutableUiState.update {
                    it.copy(
                        albumListItems = albums,
                        loadedAlbums = true
                    )
                }
            }

            else -> {
                val result = (value as ApiResult<PictureGroup>).data
                // An empty result while already on "all" takes the else branch, so pictures are
                // marked loaded with empty lists rather than looping.
                if (result.pictures.isEmpty() && viewModel.uiState.value.tabState.selectedAlbumValue != "all") {
                    viewModel.mutableUiState.update {
                        it.copy(tabState = it.tabState.copy(selectedAlbumValue = "all"))
                    }
                } else {
                    viewModel.mutableUiState.update {
                        // selectedIds is rebuilt from the pictures flagged isSelect. For example,
                        // two flagged pictures give a set of their two ids.
                        it.copy(dates = result.dates, loadedPictures = true, selectedIds = result.dates.filter { p -> p.isSelect }.map { p -> p.pictureId }.toSet())
                    }
                    // pictureList is replaced as a whole, never merged.
                    viewModel.pictureList.clear()
                    viewModel.pictureList.addAll(result.pictures)
                }
            }
        }
    }
}
