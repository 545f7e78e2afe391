package app.model

/** Where a picture comes from, under the name its callers import. */
typealias AlbumType = jp.pelterio.photoprint2.data.db.picture.AlbumType
