package app.gallery

import jp.pelterio.photoprint2.data.repository.album.Album

/**
 * Data class, so equality compares the items element by element. Entries may be null.
 */
data class AlbumList(
	val items: List<Any?>
) {
	/** The items as the albums they are. */
	@Suppress("UNCHECKED_CAST")
	val albums: List<Album> get() = items as List<Album>
}
