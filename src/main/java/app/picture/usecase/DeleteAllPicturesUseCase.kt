/*
 * Clears the picture selection state in one pass. It deletes files in the app's private files
 * directory whose names start with the trimmed-photo prefix, then has the picture repository drop
 * trimming and upload records, and optionally the pictures themselves. Finally it clears the order
 * number, empties the face-detection cache and turns the face-cut filter off. execute only
 * forwards to the private routine, which returns Success once every step has run.
 */
package app.picture.usecase

import android.content.Context
import app.state.Success
import usecase.AbstractSuspendUseCase
import facecheck.FaceDetectionCache
import jp.pelterio.photoprint2.data.repository.OrderNumberRepository
import jp.pelterio.photoprint2.data.repository.PictureRepository
import jp.pelterio.photoprint2.data.repository.PrintPropertyRepository
import jp.pelterio.photoprint2.data.repository.setIsFaceCutFilter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class DeleteAllPicturesUseCase(
    private val context: Context,
    private val faceDetectionCache: FaceDetectionCache,
    private val orderNumberRepository: OrderNumberRepository,
    private val pictureRepository: PictureRepository,
    private val printPropertyRepository: PrintPropertyRepository,
    dispatcher: CoroutineDispatcher,
) : AbstractSuspendUseCase<DeleteAllParam, Success<Unit>>(dispatcher) {

    override suspend fun execute(param: DeleteAllParam): Success<Unit> {
        return deleteAllPictures(param = param)
    }

    private suspend fun deleteAllPictures(param: DeleteAllParam): Success<Unit> {
        // トリミング済みファイルを削除
        withContext(Dispatchers.IO) {
            val dir = context.filesDir
            // filesDir is read as nullable and listFiles can return null, so orEmpty turns either
            // case into an empty list and the loop does nothing.
            dir?.listFiles().orEmpty().forEach { file ->
                val fileName = file.name
                if (fileName.startsWith("trimmed_photo_")) {
                    // A failed delete is only logged; the loop goes on, and the repository steps
                    // below still run.
                    if (file.delete()) {
                        Timber.i("completed to delete file. fileName=$fileName")
                    } else {
                        Timber.w("failed to delete file. fileName=$fileName")
                    }
                }
            }
        }

        // These calls start only after the IO block has finished scanning and deleting files,
        // because withContext suspends until its block completes.
        pictureRepository.deleteTrimmingInfoAndFileAll()
        pictureRepository.deleteUploadInfoAll()
        // With deleteAll false the picture rows are kept and only their trimming and upload data
        // are removed; with true the rows are deleted as well.
        if (param.deleteAll) {
            pictureRepository.deleteAll()
        }

        // 注文番号も削除
        orderNumberRepository.deleteOrderNumber()
        // faceDetectionCacheを全削除
        faceDetectionCache.cache.evictAll()
        // 顔切りフィルタをOFFに
        printPropertyRepository.setIsFaceCutFilter(isFaceCutFilter = false)

        // Success is returned whenever no step throws, so failed file deletes do not change the
        // result.
        return Success(Unit)
    }

}
