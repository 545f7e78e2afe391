/*
 * Each code equals its entry's ordinal, so the order of the entries must stay as it is.
 */
package jp.pelterio.photoprint2.data.db.picture

/**
 * Where a picture comes from. code is what the pictures table stores in album_type (its ordinal,
 * as the callers that query by album type pass).
 */
enum class AlbumType(val code: Int) {
    LOCAL(0),
    GOOGLE_PHOTO(1)
}
