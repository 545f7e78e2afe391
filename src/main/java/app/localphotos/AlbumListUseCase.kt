/*
 * Use case that takes no input and supplies album lists by wrapping the repository's album flow in
 * ContentFlowMapper.
 */
package app.localphotos

import jp.pelterio.photoprint2.data.repository.LocalPhotoRepository
import jp.pelterio.photoprint2.data.repository.album.Album
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import selectphoto.ContentFlowMapper
import usecase.AbstractSuspendUseCase

class AlbumListUseCase (
    localPhotoRepository: LocalPhotoRepository,
    dispatcher: CoroutineDispatcher
): AbstractSuspendUseCase<Unit, List<Album>>(dispatcher, 1) {
    val repository = localPhotoRepository

    /**
     * The Unit parameter is unused, so every call maps the same repository.albums source.
     */
    override fun createFlow(parameter: Unit): Flow<Any?> {
        return ContentFlowMapper(repository.albums, 1)
    }
}
