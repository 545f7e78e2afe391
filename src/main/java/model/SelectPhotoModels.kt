/*
 * Aliases only; PhotoSize stands for PhotoSizeLimit under a shorter name.
 */
package model

// The select screen's state types under the names SelectPhotoViewModel imports them by.

typealias TabState = app.selectphoto.model.TabState
typealias PhotoSize = app.selectphoto.model.PhotoSizeLimit
