/*
 * Composes the picture at one grid position, passing it to GalleryItems.pictureItem with
 * thumbnailSize and the click and long-click callbacks.
 */
package app.gallery

import components.GalleryItems

import functions.Lambda4

import jp.pelterio.photoprint2.data.db.picture.Picture

import printsize.SizeRequirement

import runtime.ComposerImpl

class PictureItemRenderer(
    val pictures: List<Picture>,
    val thumbnailSize: SizeRequirement,
    val onPictureClick: Function1<*, *>,
    val onPictureLongClick: Function1<*, *>
) : Lambda4 {
    override fun invoke(
        component: Any?,
        index: Any?,
        composer: Any?,
        changed: Any?
    ): Any? {
        val position = (index as Number).toInt()
        val composerImpl = composer as ComposerImpl
        val changedFlags = (changed as Number).toInt()
        // Only ask the composer about the index when the caller has not already reported it.
        val modifierVal = if (changedFlags and 0x30 == 0) {
            changedFlags or (if (composerImpl.changedInt(position)) 32 else 16)
        } else {
            changedFlags
        }
        // Flags 0 with a changed index become 0x20, and 0x20 and 0x91 give 0, so the picture is
        // composed again.
        if (modifierVal and 0x91 == 0x90 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
        } else {
            // PictureGridContent sizes this interval to the same list's size, so position stays
            // within pictures.
            val pic = pictures[position]
            GalleryItems.pictureItem(
                pic,
                thumbnailSize,
                onPictureClick,
                onPictureLongClick,
                null,
                composerImpl,
                0
            )
        }
        return Unit
    }
}
