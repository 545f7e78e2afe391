/*
 * Deletes picture data for the given IDs with the same three PictureRepository calls as
 * DeletePictureDataListUseCase. It takes a read-only List through PictureIdsParam and deletes
 * upload info before trimming info and files.
 */
package app.picture.usecase

import kotlinx.coroutines.CoroutineDispatcher as DefaultDispatcher
import app.state.Success
import app.usecase.AbstractSuspendUseCase
import jp.pelterio.photoprint2.data.repository.PictureRepository

class DeletePictureDataUseCase(
    private val pictureRepository: PictureRepository,
    dispatcher: DefaultDispatcher
) : AbstractSuspendUseCase<PictureIdsParam, Unit>(dispatcher) {

    override suspend fun run(parameter: PictureIdsParam): Success<Unit> = deletePictureData(parameter)

    private suspend fun deletePictureData(param: PictureIdsParam): Success<Unit> {
        pictureRepository.run {
            deleteByPictureIds(param.pictureIds)
            deleteUploadInfos(param.pictureIds)
            deleteTrimmingInfoAndFiles(param.pictureIds)
        }

        return Success(Unit)
    }
}
