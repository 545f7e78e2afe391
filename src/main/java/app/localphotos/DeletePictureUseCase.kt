/*
 * Removes one picture from the selection and from storage. It first tries to delete the picture's
 * trimming file, then toggles its selection and deletes its stored row, trimming info and upload
 * info.
 */
package app.localphotos

import app.log.LoggerHolder
import app.state.ApiResult.Success
import usecase.AbstractSuspendUseCase
import javax.inject.Inject
import jp.pelterio.photoprint2.data.repository.LocalPhotoRepository
import jp.pelterio.photoprint2.data.repository.PictureRepository
import kotlinx.coroutines.CoroutineDispatcher

class DeletePictureUseCase @Inject constructor(
    private val localPhotoRepository: LocalPhotoRepository,
    private val pictureRepository: PictureRepository,
    dispatcher: CoroutineDispatcher
) : AbstractSuspendUseCase<DeletePictureParam, Unit>(dispatcher) {
    override suspend fun execute(param: DeletePictureParam): Success<Unit> {
        return deletePicture(param)
    }

    private suspend fun deletePicture(param: DeletePictureParam): Success<Unit> {
        val picture = param.picture
        val deleteResult = picture.deleteTrimmingFile()
        // A failed file delete is only logged at debug level, so the database steps below still
        // run and the call still returns Success.
        if (deleteResult.not()) {
            LoggerHolder.logger.d("trimmingFile is Failure, path = ${picture.trimmedUri}")
        }
        localPhotoRepository.toggleSelectPicture(picture.pictureId)
        pictureRepository.deleteByPictureId(picture.pictureId)
        pictureRepository.deleteTrimmingInfoAndFile(picture.pictureId)
        pictureRepository.deleteUploadInfo(picture.pictureId)
        return Success(Unit)
    }
}
