package app.localphotos

import jp.pelterio.photoprint2.data.repository.LocalPhotoRepository
import ka.CoroutineDispatcher
import na.Flow
import selectphoto.ContentFlowMapper
import usecase.AbstractSuspendUseCase

class AlbumListUseCase (
    localPhotoRepository: LocalPhotoRepository,
    dispatcher: CoroutineDispatcher
): AbstractSuspendUseCase<Unit, List<Album>>(dispatcher, 1) {
    val repository = localPhotoRepository

    /**
     * The Unit parameter carries nothing; each call wraps repository.getAlbums() in a fresh
     * ContentFlowMapper.
     */
    override fun execute(parameter: Unit): Flow<List<Album>> {
        return ContentFlowMapper(repository.getAlbums(), 1)
    }
}
