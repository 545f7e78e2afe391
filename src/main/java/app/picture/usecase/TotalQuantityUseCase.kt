/*
 * Exposes the repository's totalQuantity LiveData as a flow by wrapping it in ContentFlowMapper
 * with kind 3. That mapper is returned as the Flow that collectors of this use case subscribe to.
 */
package app.picture.usecase

import androidx.lifecycle.asFlow
import dispatch.DefaultDispatcher
import app.usecase.AbstractSuspendUseCase
import jp.pelterio.photoprint2.data.repository.PictureRepository
import kotlinx.coroutines.flow.Flow
import selectphoto.ContentFlowMapper

class TotalQuantityUseCase(
    private val pictureRepository: PictureRepository,
    dispatcher: DefaultDispatcher
) : AbstractSuspendUseCase<Unit, Any>(dispatcher) {

    override fun createFlow(parameter: Unit): Flow<Any> {
        return ContentFlowMapper(
            pictureRepository.totalQuantity.asFlow(), 3
        )
    }
}
