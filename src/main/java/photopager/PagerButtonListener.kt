package photopager

/** The viewer's buttons' listener under the name the pager's list observer uses. */
typealias PagerButtonListener = viewphoto.ViewPhotoClickListener
