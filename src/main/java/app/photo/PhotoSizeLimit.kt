package app.photo

/** The size limit as the album screen names it. */
typealias PhotoSizeLimit = app.selectphoto.model.PhotoSizeLimit
