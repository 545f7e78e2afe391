/*
 * Runs the upload of all pictures as a WorkManager job and turns any thrown error into failure
 * output data. doWork switches to Dispatchers.Default and hands the worker to uploadAllTask, whose
 * result becomes the work result. buildErrorData packs an error code, the message, the API status
 * and code and a picture id under fixed keys, so whoever watches the work can read why it failed.
 */
package jp.pelterio.photoprint2.ui.order

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileNotFoundException
import jp.pelterio.photoprint2.common.exception.ApiTimeoutException
import jp.pelterio.photoprint2.common.exception.CartApiException
import jp.pelterio.photoprint2.common.exception.PhotoAppException
import jp.pelterio.photoprint2.common.exception.RecoverImageFileBrokenException
import jp.pelterio.photoprint2.common.exception.UploadApiException
import jp.pelterio.photoprint2.common.exception.UploadImageException
import jp.pelterio.photoprint2.common.exception.UploadOutOfMemoryException
import jp.pelterio.photoprint2.common.exception.UploadStorageException
import jp.pelterio.photoprint2.common.exception.UploadUserException
import app.upload.uploadAllTask
import app.upload2.UploadAllUseCase

/**
 * Built by assisted injection: WorkManager supplies the context and parameters, the injector
 * supplies the use case.
 */
class UploadAllWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    internal val uploadAllPicturesUseCase: UploadAllUseCase,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.Default) {
        try {
            uploadAllTask(this@UploadAllWorker).invoke(this)
        } catch (e: Throwable) {
            // Catching Throwable makes every failure, errors included, a Result.failure whose
            // picture id is empty.
            Result.failure(buildErrorData("", e))
        }
    }

    companion object {
        /**
         * 例外から失敗要因を返す。
         */
        private fun exceptionToErrorCode(e: Throwable): Int {
            // The first matching branch wins, so where one checked type extends another the
            // earlier line decides; PhotoAppException is checked after the specific upload and
            // cart types, and anything unmatched gives 5.
            return when (e) {
                is FileNotFoundException -> 2
                is UploadImageException -> 7
                is UploadStorageException -> 6
                is UploadUserException -> 8
                is ApiTimeoutException -> 4
                is CartApiException -> 1
                is UploadApiException -> 0
                is UploadOutOfMemoryException -> 9
                is RecoverImageFileBrokenException -> 10
                is PhotoAppException -> 3
                else -> 5
            }
        }

        /**
         * 例外からエラーデータを組み立てる。
         */
        internal fun buildErrorData(pictureId: String, e: Throwable): Data {
            val exceptionType = exceptionToErrorCode(e)
            val message = e.message
            // Only cart and upload API exceptions carry a status and a code; any other error gets
            // -1 and an empty code.
            val apiStatus = when (e) {
                is CartApiException -> e.errorCode
                is UploadApiException -> e.errorCode
                else -> -1
            }
            val apiCode = when (e) {
                is CartApiException -> e.code
                is UploadApiException -> e.code
                else -> ""
            }
            return workDataOf(
                "ERROR_KEY_EXCEPTION_TYPE" to exceptionType,
                "ERROR_KEY_EXCEPTION_MESSAGE" to message,
                "ERROR_KEY_EXCEPTION_API_STATUS" to apiStatus,
                "ERROR_KEY_EXCEPTION_API_CODE" to apiCode,
                "ERROR_KEY_EXCEPTION_PICTURE_ID" to pictureId,
            )
        }
    }
}
