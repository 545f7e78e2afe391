/*
 * Takes a picture ID and returns the Picture part of the repository's picture-and-trimming record.
 */
package facecheck

import jp.pelterio.photoprint2.common.exception.PictureNotFoundException
import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.data.repository.PictureRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.AbstractSuspendUseCase

/** The picture whose quantity the number-picker bottom sheet sets, by its ID. */
class GetNumberPickBottomSheetUseCase(
    val pictureRepository: PictureRepository,
    dispatcher: CoroutineDispatcher
) : AbstractSuspendUseCase<String, Picture>(dispatcher, 0) {

    /**
     * A missing record becomes PictureNotFoundException rather than null, so callers get either a
     * non-null Picture or an exception.
     */
    override suspend fun buildSettings(param: String): Picture =
        pictureRepository.selectPictureAndTrimmingAsync(param)?.picture ?: throw PictureNotFoundException()
}
