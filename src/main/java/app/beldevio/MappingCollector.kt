/*
 * Sends every value from a flow through one branch chosen by the integer kind. The value is cast
 * to a home, photo-selection or trimming screen state, a Pair or Triple, a Boolean, a String or an
 * album list. Each branch then emits one field, a tuple of several fields, the unchanged value, or
 * nothing. Filter branches 4, 7, 9, 11 and 19 read tuples with the same arity and element order as
 * those built by branches 5, 8, 10, 12 and 20. An input of the wrong type throws
 * ClassCastException.
 */
package app.beldevio

import android.net.Uri
import app.album.AlbumType
import app.selectphoto.PhotoSelectionState
import app.selectphoto.SelectPhotoUiState
import app.state.Success
import app.trimming.TrimmingUiState
import jp.pelterio.photoprint2.data.repository.album.Album
import kotlinx.coroutines.flow.FlowCollector
import app.beldevio.ComponentBase as BeldeVioEvent
import screenstate.HomeScreenState as UiState
import screenstate.HomeScreenState.LoginState

/**
 * Maps or filters each upstream value according to [kind] and passes the result on to [downstream].
 */
class MappingCollector<T>(
    val downstream: FlowCollector<T>,
    val kind: Int,
) : FlowCollector<Any?> {
    /**
     * The casts to T are unchecked, so a mismatched T only fails later, where downstream uses the
     * value. The casts of value to a concrete type fail here.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The event is passed on unchanged; only the cast to BeldeVioEvent checks its
                // type.
                var event = value as BeldeVioEvent
                downstream.emit(event as T)
            }

            1 -> {
                downstream.emit((value as UiState).paperSizes as T)
            }

            2 -> {
                downstream.emit((value as UiState).selectedPhotoNum as T)
            }

            3 -> {
                downstream.emit((value as UiState).cartStatus as T)
            }

            4 -> {
                var pair = value as Pair<*, *>
                // Emits the whole pair only when the first element is non-empty and the second is
                // true. For example, ("", true) and ("id", false) are dropped, while ("id", true)
                // passes.
                if ((pair.first as CharSequence).length > 0 && pair.second as Boolean) {
                    downstream.emit(value as T)
                }
            }

            5 -> {
                var state = value as UiState
                // The element order, cartItemId first and then the Boolean, is the order branch 4
                // reads.
                var pair = Pair(
                    state.cartItemId,
                    state.isLoadedPrintplusData,
                )
                downstream.emit(pair as T)
            }

            6 -> {
                // Emits only the first element and discards the second.
                downstream.emit((value as Pair<*, *>).first as T)
            }

            7 -> {
                var triple = value as Triple<*, *, *>
                // Passes only when the first flag is true, the user is logged in and the third
                // flag is false. Branch 9 requires the third flag to be true instead.
                if (triple.first as Boolean &&
                    (triple.second as LoginState).isLoggedIn &&
                    !(triple.third as Boolean)
                ) {
                    downstream.emit(value as T)
                }
            }

            8 -> {
                var state = value as UiState
                // Builds the Boolean, LoginState, Boolean triple in the order branch 7 tests.
                var triple = Triple(
                    state.isOpenDownloadFailedDialog,
                    state.loginState,
                    state.isOpenLoggedInUserWebPage,
                )
                downstream.emit(triple as T)
            }

            9 -> {
                var triple = value as Triple<*, *, *>
                // The triple passes only when the first element is non-empty, the user is logged
                // in and the third flag is true.
                if ((triple.first as CharSequence).length > 0 &&
                    (triple.second as LoginState).isLoggedIn &&
                    triple.third as Boolean
                ) {
                    downstream.emit(value as T)
                }
            }

            10 -> {
                var state = value as UiState
                // Same layout as branch 8, except that cartItemId replaces the dialog flag as the
                // first element.
                var triple = Triple(
                    state.cartItemId,
                    state.loginState,
                    state.isOpenLoggedInUserWebPage,
                )
                downstream.emit(triple as T)
            }

            11 -> {
                // Only the first element is tested; the pair is emitted whole, including its
                // second element.
                if (((value as Pair<*, *>).first as Boolean)) {
                    downstream.emit(value as T)
                }
            }

            12 -> {
                var state = value as UiState
                var pair = Pair(state.isOpenLoggedInMenu, state.loggedInMenuUrl)
                downstream.emit(pair as T)
            }

            13 -> {
                // False values are swallowed, so downstream only ever sees true.
                if (value as Boolean) {
                    downstream.emit(value as T)
                }
            }

            14 -> {
                downstream.emit((value as UiState).paperSizeRecentOrPayment as T)
            }

            15 -> {
                // Empty strings are dropped; a null value fails the cast instead of being
                // filtered.
                if ((value as String).length > 0) {
                    downstream.emit(value as T)
                }
            }

            16 -> {
                downstream.emit((value as UiState).paperSize as T)
            }

            17 -> {
                downstream.emit((value as PhotoSelectionState).isSelectionMode as T)
            }

            18 -> {
                downstream.emit((value as SelectPhotoUiState).actionMode as T)
            }

            19 -> {
                var triple = value as Triple<*, *, *>
                // All three flags must be true. For example, (true, true, false) is dropped.
                if (triple.first as Boolean && triple.second as Boolean && triple.third as Boolean) {
                    downstream.emit(value as T)
                }
            }

            20 -> {
                var state = value as SelectPhotoUiState
                var triple = Triple(
                    state.isPermissionGranted,
                    state.isDataLoaded,
                    state.isScreenResumed,
                )
                downstream.emit(triple as T)
            }

            21 -> {
                // Emits the whole state, not the flag, and only while permission is granted.
                if ((value as SelectPhotoUiState).isPermissionGranted) {
                    downstream.emit(value as T)
                }
            }

            22 -> {
                downstream.emit((value as SelectPhotoUiState).content as T)
            }

            23 -> {
                downstream.emit((value as TrimmingUiState).printSize as T)
            }

            24 -> {
                var state = value as TrimmingUiState
                // Branches 24 and 27 build identical pairs of printSize and editMode.
                var pair = Pair(state.printSize, state.editMode)
                downstream.emit(pair as T)
            }

            25 -> {
                downstream.emit((value as TrimmingUiState).frame as T)
            }

            26 -> {
                var state = value as TrimmingUiState
                var pair = Pair(state.pictureAndTrimming, state.editMode)
                downstream.emit(pair as T)
            }

            27 -> {
                var state = value as TrimmingUiState
                var pair = Pair(state.printSize, state.editMode)
                downstream.emit(pair as T)
            }

            28 -> {
                downstream.emit((value as TrimmingUiState).dialog as T)
            }

            else -> {
                // Prepends an "all" album that uses the first album's cover picture.
                var list = value as List<Album>
                // An empty list has no first album, so the cover stays Uri.EMPTY.
                var firstAlbum = list.firstOrNull()
                var coverPictureUri = Uri.EMPTY
                if (firstAlbum != null) {
                    var albumCoverUri = firstAlbum.coverPictureUri
                    // A first album without a cover also leaves Uri.EMPTY in place.
                    if (albumCoverUri != null) {
                        coverPictureUri = albumCoverUri
                    }
                }
                var allAlbum = arrayOf(
                    Album(
                        "all",
                        AlbumType.LOCAL,
                        "all",
                        coverPictureUri,
                    ),
                )
                // Builds a fresh list, so the input list is left unchanged. The "all" album is
                // always at index 0, giving list.size + 1 entries; for three albums, four are
                // emitted.
                var albums = arrayListOf(*allAlbum)
                albums.addAll(list)
                // The combined list is wrapped in Success before it goes downstream.
                downstream.emit(Success(albums) as T)
            }
        }
    }
}
