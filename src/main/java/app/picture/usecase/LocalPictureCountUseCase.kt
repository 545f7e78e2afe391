/*
 * Produces a flow of the number of pictures whose albumType is LOCAL. It first emits a count taken
 * from a one-time selectAll, so a value goes out before the LiveData delivers any. It then
 * collects the repository's pictures LiveData through PictureFlowAdapter with kind 1, which
 * recounts LOCAL pictures on every list it receives.
 */
package app.picture.usecase

import kotlinx.coroutines.CoroutineDispatcher as DefaultDispatcher
import app.picture.CountValue
import app.state.Success
import app.usecase.AbstractSuspendUseCase
import androidx.lifecycle.asFlow
import jp.pelterio.photoprint2.data.db.picture.AlbumType
import jp.pelterio.photoprint2.data.repository.PictureRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LocalPictureCountUseCase(
    private val pictureRepository: PictureRepository,
    dispatcher: DefaultDispatcher
) : AbstractSuspendUseCase<Unit, Any>(dispatcher) {

    override fun createFlow(parameter: Unit): Flow<Any> {
        val flow: Flow<Any> = flow {
            val pictures = pictureRepository.selectAll()
            val count = pictures.count { it.albumType == AlbumType.LOCAL }
            emit(Success(CountValue(count)))

            val picturesFlow = pictureRepository.pictures
            // collect suspends while the LiveData-backed flow stays active, so this builder keeps
            // emitting counts until its collector is cancelled.
            picturesFlow.asFlow().collect(PictureFlowAdapter(this, 1))
        }

        return flow
    }
}
