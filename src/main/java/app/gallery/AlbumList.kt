package app.gallery

/**
 * Data class, so equality compares the items element by element. Entries may be null.
 */
data class AlbumList(
	val items: List<Any?>
)
