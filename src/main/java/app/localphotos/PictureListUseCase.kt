/*
 * Use case that merges the repository's current pictures with a caller-supplied state flow into
 * PictureGroup values.
 */
package app.localphotos

import jp.pelterio.photoprint2.data.repository.LocalPhotoRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import usecase.AbstractSuspendUseCase

class PictureListUseCase (
    localPhotoRepository: LocalPhotoRepository,
    dispatcher: CoroutineDispatcher
): AbstractSuspendUseCase<Flow<*>, PictureGroup>(dispatcher, 1) {
    val repository = localPhotoRepository

    override fun createFlow(parameter: Flow<*>): Flow<Any?> {
        // combine emits nothing until both flows have emitted once, then builds a new PictureGroup
        // whenever either emits, using the other's latest value.
        return combine(repository.currentPictures(), parameter) { pictures, state -> PictureGroup.of(pictures, state) }
    }
}
