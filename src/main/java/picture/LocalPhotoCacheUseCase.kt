/*
 * Waits on the repository's picture list until a picture with the requested id appears, emits that
 * picture once and completes.
 */
package picture

import app.localphotos.currentPictures
import app.picture.usecase.LoadPictureParams
import jp.pelterio.photoprint2.data.repository.LocalPhotoRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take
import usecase.AbstractSuspendUseCase

/** The device picture with the given id, once it is found among the pictures the repository holds. */
class LocalPhotoCacheUseCase(
    private val localPhotoRepository: LocalPhotoRepository,
    dispatcher: CoroutineDispatcher,
) : AbstractSuspendUseCase<LoadPictureParams, Any>(dispatcher) {
    /**
     * mapNotNull skips every list without the id, so the flow stays open until the picture shows
     * up, and take(1) ends it at the first match. If ids repeat, find picks the first one in the
     * list.
     */
    override fun createFlow(param: LoadPictureParams): Flow<Any?> =
        localPhotoRepository.currentPictures().mapNotNull { list -> list.find { it.pictureId == param.pictureId } }.take(1)
}
