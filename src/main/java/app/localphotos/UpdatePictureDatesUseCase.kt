/*
 * Fills in the taken-at time of stored local pictures from EXIF data. Each local picture that is
 * not yet date-checked has tookAt read from its file, is then marked as checked and saved. Later
 * runs therefore skip it.
 */
package app.localphotos

import app.coroutine.DefaultDispatcher
import jp.pelterio.photoprint2.data.db.picture.AlbumType
import app.state.ApiResult.Success
import usecase.AbstractSuspendUseCase
import java.io.FileNotFoundException
import javax.inject.Inject
import jp.pelterio.photoprint2.common.exception.PhotoAppException
import jp.pelterio.photoprint2.data.repository.ImageFileUtil
import jp.pelterio.photoprint2.data.repository.PictureRepository
import kotlinx.coroutines.CoroutineDispatcher

class UpdatePictureDatesUseCase @Inject constructor(
    private val pictureRepository: PictureRepository,
    private val imageFileUtil: ImageFileUtil,
    @DefaultDispatcher dispatcher: CoroutineDispatcher
) : AbstractSuspendUseCase<Unit, Unit>(dispatcher) {
    override suspend fun execute(param: Unit): Success<Unit> {
        return updatePictureDates()
    }

    private suspend fun updatePictureDates(): Success<Unit> {
        val pictures = pictureRepository.selectAll()
        for (picture in pictures) {
            if (picture.albumType == AlbumType.LOCAL && !picture.isDateChecked) {
                try {
                    // A missing file leaves tookAt unchanged, but the picture is still marked
                    // checked below, so it is not tried again.
                    picture.tookAt = imageFileUtil.getDateTimeOriginalByExif(picture.uri)
                } catch (e: FileNotFoundException) {
                    // イメージが存在しない場合は何もしない。
                } catch (e: Exception) {
                    // Any other failure stops the loop with a retryable PhotoAppException.
                    // Pictures saved earlier in the loop stay updated, and this picture stays
                    // unchecked for the next run.
                    throw PhotoAppException(cause = e, retryable = true)
                }
                picture.isDateChecked = true
                pictureRepository.update(picture)
            }
        }
        return Success(Unit)
    }
}
