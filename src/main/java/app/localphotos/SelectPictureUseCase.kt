/*
 * Adds one picture to the selection and stores it. If 1000 or more pictures are already stored, it
 * throws SelectMaxException before changing anything.
 */
package app.localphotos

import androidx.lifecycle.asFlow
import app.coroutine.DefaultDispatcher
import app.state.ApiResult.Success
import usecase.AbstractSuspendUseCase
import javax.inject.Inject
import jp.pelterio.photoprint2.common.exception.SelectMaxException
import jp.pelterio.photoprint2.data.repository.LocalPhotoRepository
import jp.pelterio.photoprint2.data.repository.PictureRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first

class SelectPictureUseCase @Inject constructor(
    private val localPhotoRepository: LocalPhotoRepository,
    private val pictureRepository: PictureRepository,
    @DefaultDispatcher dispatcher: CoroutineDispatcher
) : AbstractSuspendUseCase<SelectPictureParam, Unit>(dispatcher) {
    override suspend fun execute(param: SelectPictureParam): Success<Unit> {
        return selectPicture(param)
    }

    private suspend fun selectPicture(param: SelectPictureParam): Success<Unit> {
        // Takes the first value emitted by the LiveData from getPictures as the current stored
        // list.
        val pictureList = pictureRepository.getPictures().asFlow().first()
        // With 999 stored the picture goes in, making 1000; with 1000 stored the call throws.
        if (pictureList.size >= 1000) {
            throw SelectMaxException()
        }
        localPhotoRepository.toggleSelectPicture(param.picture.pictureId)
        pictureRepository.insert(param.picture)
        return Success(Unit)
    }
}
