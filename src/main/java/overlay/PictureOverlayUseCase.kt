/*
 * Rebuilds the viewer's picture list each time the device picture list changes. It rebuilds the
 * grid's tab settings from the scroll repository, groups the pictures the way the grid does, and
 * keeps only those that meet both of the start-up size limits.
 */
package overlay

import app.localphotos.PictureGroup
import app.localphotos.currentPictures
import app.selectphoto.model.TabState
import jp.pelterio.photoprint2.common.StartupInfo
import jp.pelterio.photoprint2.data.repository.LocalPhotoRepository
import jp.pelterio.photoprint2.data.repository.ScrollPropertyRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import usecase.AbstractSuspendUseCase

/**
 * The pictures the photo viewer pages through: those of the album the grid shows, in its order,
 * that are large enough to be selected (the grid opens no other).
 */
class PictureOverlayUseCase(
    private val scrollPropertyRepository: ScrollPropertyRepository,
    private val localPhotoRepository: LocalPhotoRepository,
    private val startupInfo: StartupInfo,
    dispatcher: CoroutineDispatcher,
) : AbstractSuspendUseCase<Unit, Any>(dispatcher) {
    /**
     * The tab is read inside map, so each emission uses the album, grouping, position and sort
     * that the repository holds at that moment. A change to those values alone emits nothing new.
     */
    override fun createFlow(param: Unit): Flow<Any?> = localPhotoRepository.currentPictures().map { pictures ->
        val tab = TabState(
            scrollPropertyRepository.getSelectAlbumType(),
            scrollPropertyRepository.getSelectAlbumId(),
            scrollPropertyRepository.getSelectAlbumTitle(),
            scrollPropertyRepository.getGroupingType(),
            scrollPropertyRepository.getScrollPosition(),
            scrollPropertyRepository.getSortOrder(),
        )
        // Both sides must reach their limit, and equality passes. With limits of 1000 by 800, a
        // 1200 by 700 picture is dropped while a 1000 by 800 one is kept.
        PictureGroup.of(pictures, tab).dates.filter {
            it.width >= startupInfo.imageWidthLowerLimit && it.height >= startupInfo.imageHeightLowerLimit
        }
    }
}
