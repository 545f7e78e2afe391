/*
 * Runs one callback kind against a SelectPhotoTabFragment and its view model. The kind is fixed at
 * construction, and the value is cast to the type that kind expects. Observer kinds show content,
 * toggle the loading dialog or start the photo scan. Album screen kinds change mutableUiState
 * through update, which swaps in a copied state.
 */
package selectphoto

import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.data.repository.album.Album
import jp.pelterio.photoprint2.ui.selectphoto.SelectPhotoFragment
import kotlinx.coroutines.flow.update

/**
 * The photo tab's callbacks, one kind each. 0 to 2 observe the view model: 0 an error, 1 the
 * loading flag, 2 whether the device's photos are scanned (false starts the scan). 5 to 9 are the
 * album screen's: 5 the grid's scroll position, 6 an album chosen, 7 the album row shown or hidden,
 * 8 a picture's selection toggled, 9 a picture opened in the viewer (once the tab's album and order are saved).
 */
class LambdaCallbackWrapper(private val kind: Int, private val fragment: SelectPhotoTabFragment) : (Any?) -> Unit {

    /**
     * Same as the primary constructor with the arguments swapped, for callers that pass the
     * fragment first.
     */
    constructor(fragment: SelectPhotoTabFragment, kind: Int) : this(kind, fragment)

    override fun invoke(value: Any?) {
        // The view model is read from the fragment at each invocation rather than held in a field.
        val viewModel = fragment.viewModel
        when (kind) {
            // Any non-null error value counts as ready; null is ignored.
            0 -> if (value != null) fragment.onContentReady()
            1 -> if (value == true) fragment.showLoadingDialog() else fragment.hideLoadingDialog()
            // Only an explicit false starts the scan; true and null do nothing. Setting
            // loadingState to true at the end reaches this same observer as true, which starts
            // nothing, so the scan does not repeat.
            2 -> if (value == false) {
                viewModel.launch {
                    viewModel.setLoading(true)
                    // The result's data is read but not kept; the call is awaited only so that
                    // loading ends after the scan.
                    viewModel.initLocalPhotos(Unit).data
                    viewModel.setLoading(false)
                    viewModel.loadingState.value = true
                }
            }
            // The value must be an Int, or the cast throws.
            5 -> viewModel.mutableUiState.update {
                it.copy(tabState = it.tabState.copy(scrollPosition = value as Int))
            }
            // Choosing an album resets the scroll position to 0, so the new album's grid starts at
            // the top, and it closes the album row.
            6 -> {
                val album = value as Album
                viewModel.mutableUiState.update {
                    it.copy(
                        tabState = it.tabState.copy(
                            album = album.albumType,
                            selectedAlbumValue = album.albumId,
                            currentDate = album.name,
                            scrollPosition = 0,
                        ),
                        isDisplayAlbum = false,
                    )
                }
            }
            7 -> viewModel.mutableUiState.update { it.copy(isDisplayAlbum = value as Boolean) }
            // The selection toggle runs in SelectPhotoCoroutine under launchSafely.
            8 -> viewModel.launchSafely { SelectPhotoCoroutine(value as Picture, viewModel)() }
            else -> {
                // Every kind not matched above, including 3 and 4, lands here and treats the value
                // as a Picture.
                val picture = value as Picture
                // The viewer pages through the album and order saved here, so they are saved first.
                viewModel.launch {
                    // The view model's sequence replaces the state's own sequence before the save,
                    // and the save is awaited before the viewer opens.
                    viewModel.saveAlbumTabStateUseCase(viewModel.uiState.value.tabState.copy(sequence = viewModel.sequence)).data
                    // The viewer is a destination of the parent fragment, which hosts the tab's pager.
                    (fragment.parentFragment as SelectPhotoFragment).openViewer(picture.pictureId)
                }
            }
        }
    }
}
