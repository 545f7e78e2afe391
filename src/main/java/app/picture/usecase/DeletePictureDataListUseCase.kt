/*
 * Deletes picture data for a caller-supplied ArrayList of picture IDs through PictureRepository
 * and returns Success(Unit). The picture rows are deleted first, then trimming info with its
 * files, then upload info.
 */
package app.picture.usecase

import kotlinx.coroutines.CoroutineDispatcher as DefaultDispatcher
import app.state.Success
import app.usecase.AbstractSuspendUseCase
import jp.pelterio.photoprint2.data.repository.PictureRepository

class DeletePictureDataListUseCase(
    private val pictureRepository: PictureRepository,
    dispatcher: DefaultDispatcher
) : AbstractSuspendUseCase<PictureIdListParam, Unit>(dispatcher) {

    override suspend fun run(parameter: PictureIdListParam): Success<Unit> = deletePictureDataList(parameter)

    private suspend fun deletePictureDataList(param: PictureIdListParam): Success<Unit> {
        // The three calls run one after another in this coroutine, so if one throws, the later
        // ones do not run.
        pictureRepository.run {
            deleteByPictureIds(param.pictureIds)
            deleteTrimmingInfoAndFiles(param.pictureIds)
            deleteUploadInfos(param.pictureIds)
        }

        return Success(Unit)
    }
}
