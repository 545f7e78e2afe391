/*
 * Exposes the repository's pictures LiveData as a flow and passes it to ContentFlowMapper with
 * kind 2. The mapper it returns is the Flow that collectors of this use case subscribe to.
 */
package app.picture.usecase

import androidx.lifecycle.asFlow
import dispatch.DefaultDispatcher
import app.usecase.AbstractSuspendUseCase
import jp.pelterio.photoprint2.data.repository.PictureRepository
import kotlinx.coroutines.flow.Flow
import selectphoto.ContentFlowMapper

class PicturesFlowUseCase(
    private val pictureRepository: PictureRepository,
    dispatcher: DefaultDispatcher
) : AbstractSuspendUseCase<Unit, Any>(dispatcher) {

    override fun createFlow(parameter: Unit): Flow<Any> {
        val pictures = pictureRepository.pictures
        return ContentFlowMapper(pictures.asFlow(), 2)
    }
}
