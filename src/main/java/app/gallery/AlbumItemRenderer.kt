/*
 * Composes the album at one list position: it reads that entry from albums and passes it to
 * GalleryItems.albumItem with onAlbumClick and whether its albumId equals selectedAlbumId.
 */
package app.gallery

import components.GalleryItems

import functions.Lambda4

import jp.pelterio.photoprint2.data.repository.album.Album

import runtime.ComposerImpl

/**
 * 앨범 아이템 렌더러 컴포넌트
 */
class AlbumItemRenderer(
    val albums: AlbumList,
    val onAlbumClick: Function1<*, *>,
    val selectedAlbumId: String?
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
        val dirty = if (changedFlags and 0x30 == 0) {
            changedFlags or (if (composerImpl.changedInt(position)) 32 else 16)
        } else {
            changedFlags
        }
        // Skipping needs bit 0x80 from the caller plus an unchanged index: flags 0x80 with an
        // unchanged index become 0x90, which matches the mask, while flags 0 give 0x10 and are
        // composed.
        if (dirty and 0x91 == 0x90 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
        } else {
            // position comes from the interval that DispatchingLambda sizes to albums.items.size,
            // so it stays within the list.
            val item = albums.items[position] as Album
            GalleryItems.albumItem(
                item,
                onAlbumClick,
                selectedAlbumId == item.albumId,
                null,
                composerImpl,
                0
            )
        }
        return Unit
    }
}
