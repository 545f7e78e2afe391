/*
 * Wipes locally stored order state: picture records with their trimming info, files and upload
 * info, the order number, .jpg files in the app's private files directory, print properties and
 * the face-detection cache. The steps run in sequence, and Success is returned only after all of
 * them finish; a step that throws stops the rest.
 */
package app.upload2

import android.content.Context
import app.state.ApiResult
import app.state.Success
import dagger.hilt.android.qualifiers.ApplicationContext
import facecheck.FaceDetectionCache
import javax.inject.Inject
import jp.pelterio.photoprint2.data.repository.OrderNumberRepository
import jp.pelterio.photoprint2.data.repository.PictureRepository
import jp.pelterio.photoprint2.data.repository.PrintPropertyRepository
import kotlinx.coroutines.CoroutineDispatcher
import logging.LoggerHolder
import usecase.AbstractSuspendUseCase

class ClearLocalDataUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val faceDetectionCache: FaceDetectionCache,
    private val orderNumberRepository: OrderNumberRepository,
    private val pictureRepository: PictureRepository,
    private val printPropertyRepository: PrintPropertyRepository,
    dispatcher: CoroutineDispatcher
) : AbstractSuspendUseCase<Unit, ApiResult<Unit>>(dispatcher) {

    override suspend fun execute(parameters: Unit): ApiResult<Unit> {
        return clearLocalData()
    }

    private suspend fun clearLocalData(): ApiResult<Unit> {
        pictureRepository.deleteTrimmingInfoAndFileAll()
        pictureRepository.deleteUploadInfoAll()
        pictureRepository.deleteAll()
        orderNumberRepository.deleteOrderNumber()

        // list() may return null, and then no files are deleted; the match is case-sensitive, so
        // photo.jpg is removed but photo.JPG stays.
        context.filesDir.list()?.filter { fileName ->
            fileName.endsWith(".jpg")
        }?.forEach { logFileName ->
            LoggerHolder.logger.log()
            context.deleteFile(logFileName)
        }

        printPropertyRepository.clearAll()
        faceDetectionCache.cache.evictAll()

        return Success(Unit)
    }
}
