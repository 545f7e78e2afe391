/*
 * Adds one picture to the selection and refuses once the selected count would pass the limit. It
 * marks the local photo as selected, then inserts the picture row.
 */
package app.picture.usecase

import app.state.Success
import usecase.AbstractSuspendUseCase
import jp.pelterio.photoprint2.common.exception.SelectLimitOverException
import jp.pelterio.photoprint2.data.repository.LocalPhotoRepository
import jp.pelterio.photoprint2.data.repository.PictureRepository
import kotlinx.coroutines.CoroutineDispatcher

class SelectPictureUseCase(
    private val localPhotoRepository: LocalPhotoRepository,
    private val pictureRepository: PictureRepository,
    dispatcher: CoroutineDispatcher,
) : AbstractSuspendUseCase<PictureParam, Success<Unit>>(dispatcher) {

    override suspend fun execute(param: PictureParam): Success<Unit> {
        return selectPicture(param)
    }

    private suspend fun selectPicture(param: PictureParam): Success<Unit> {
        // The check runs before any write, so a rejected call changes nothing. For example, 999
        // selected gives 1000 and passes, while 1000 selected gives 1001 and throws.
        if (pictureRepository.getSelectCount() + 1 > 1000) {
            throw SelectLimitOverException()
        }

        val pictureId = param.picture.pictureId
        localPhotoRepository.setSelectPicture(pictureId = pictureId, isSelect = true)
        // pictureにデータを入れる
        pictureRepository.insert(picture = param.picture)
        return Success(Unit)
    }

}
