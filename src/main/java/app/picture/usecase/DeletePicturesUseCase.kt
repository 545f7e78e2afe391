/*
 * Deselects and deletes a given list of pictures. First each picture's local photo entry is marked
 * unselected. Then the collected IDs are removed from the picture table and passed on to drop
 * trimming info and files and upload info.
 */
package app.picture.usecase

import app.state.Success
import usecase.AbstractSuspendUseCase
import jp.pelterio.photoprint2.data.repository.LocalPhotoRepository
import jp.pelterio.photoprint2.data.repository.PictureRepository
import kotlinx.coroutines.CoroutineDispatcher

class DeletePicturesUseCase(
    private val localPhotoRepository: LocalPhotoRepository,
    private val pictureRepository: PictureRepository,
    dispatcher: CoroutineDispatcher,
) : AbstractSuspendUseCase<PicturesParam, Success<Unit>>(dispatcher) {

    override suspend fun execute(param: PicturesParam): Success<Unit> {
        return deletePictures(param)
    }

    private suspend fun deletePictures(param: PicturesParam): Success<Unit> {
        // DBから削除（pictureがなくなる ＆ localPhotoのisSelectedがfalseになる）
        param.pictures.forEach {
            localPhotoRepository.setSelectPicture(
                pictureId = it.pictureId,
                isSelect = false
            )
        }
        val pictureIds = param.pictures.map {
            it.pictureId
        }

        pictureRepository.deleteByPictureIds(pictureIds = pictureIds)
        pictureRepository.deleteTrimmingInfoAndFiles(pictureIds = pictureIds)
        pictureRepository.deleteUploadInfos(pictureIds = pictureIds)
        return Success(Unit)
    }

}
