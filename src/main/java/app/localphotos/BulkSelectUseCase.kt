/*
 * Adds a batch of local pictures to the stored selection, capped at 1000 stored pictures. If none
 * of the batch qualifies, it clears the whole batch from storage instead. A picture qualifies only
 * when it is not yet selected and meets the width and height lower limits from StartupInfo. On
 * overflow it stores just enough pictures to reach the cap and then throws SelectMaxException, so
 * the caller sees the partial insert and the exception together.
 */
package app.localphotos

import androidx.lifecycle.asFlow
import app.log.LoggerHolder
import app.state.ApiResult.Success
import usecase.AbstractSuspendUseCase
import javax.inject.Inject
import jp.pelterio.photoprint2.common.StartupInfo
import jp.pelterio.photoprint2.common.exception.SelectMaxException
import jp.pelterio.photoprint2.data.repository.LocalPhotoRepository
import jp.pelterio.photoprint2.data.repository.PictureRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first

class BulkSelectUseCase @Inject constructor(
    private val localPhotoRepository: LocalPhotoRepository,
    private val pictureRepository: PictureRepository,
    private val startupInfo: StartupInfo,
    dispatcher: CoroutineDispatcher
) : AbstractSuspendUseCase<PicturesParam, Unit>(dispatcher) {
    override suspend fun execute(param: PicturesParam): Success<Unit> {
        return selectPictures(param)
    }

    private suspend fun selectPictures(param: PicturesParam): Success<Unit> {
        val selectablePictures = param.pictures.filter {
            it.isSelect.not() && it.width >= startupInfo.imageWidthLowerLimit && it.height >= startupInfo.imageHeightLowerLimit
        }
        if (selectablePictures.isNotEmpty()) {
            //すでに1000枚選択済みの場合は追加をしない。1000枚未満の場合は残りの枚数(例：1000-998=2)だけ選択登録
            val picturesInDB = pictureRepository.getPictures().asFlow().first()
            val pictureSize: Int = picturesInDB.size

            // With 998 stored and 5 selectable, 5 + 998 > 1000, so take(2) stores the first 2 in
            // list order and the other 3 are dropped.
            if (selectablePictures.count() + pictureSize > 1000) {
                val fillingPictureList =
                    selectablePictures.take(1000 - pictureSize)
                localPhotoRepository.toggleSelectByPictureIds(isAllSelected = false,
                    fillingPictureList.map {
                        it.pictureId
                    })
                pictureRepository.insert(fillingPictureList)
                // Thrown only after the partial toggle and insert, so those pictures stay stored.
                throw SelectMaxException()
            }
            localPhotoRepository.toggleSelectByPictureIds(isAllSelected = false,
                selectablePictures.map { it.pictureId })
            pictureRepository.insert(selectablePictures)
            return Success(Unit)
        } else {
            // Reached when nothing qualifies, including an empty list, and each passed picture is
            // cleared, including ones that are already selected.
            for (picture in param.pictures) {
                val deleteResult = picture.deleteTrimmingFile()
                // A failed trimming-file delete is only logged, and the database cleanup still
                // runs.
                if (deleteResult.not()) {
                    LoggerHolder.logger.d("trimmingFile is Failure, path = ${picture.trimmedUri}")
                }
                pictureRepository.deleteByPictureId(picture.pictureId)
                pictureRepository.deleteTrimmingInfoAndFile(picture.pictureId)
                pictureRepository.deleteUploadInfo(picture.pictureId)
            }
            localPhotoRepository.toggleSelectByPictureIds(isAllSelected = true,
                param.pictures.map { it.pictureId })

            return Success(Unit)
        }
    }
}
