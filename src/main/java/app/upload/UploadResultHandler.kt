/*
 * Turns WorkManager WorkInfo updates for the upload into uploadStateData posts and error
 * reporting, and ignores a null update. A successful run moves the state to CREATE_PROJECT and
 * starts LoadPaperCoroutine only when selectedPictures is empty. Running updates publish progress
 * and append a pair to selectedPictures for each reported failure. A failed run suspends the
 * upload and passes a rebuilt exception to handleError. Any other state is only logged.
 */
package app.upload

import jp.pelterio.photoprint2.common.exception.UploadFileNotFoundException
import kotlin.Pair
import logging.LoggerHolder
import phase.UploadPhase
import androidx.work.WorkInfo as WorkResult

/**
 * アップロード処理の状態を受け取るハンドラー
 *
 */
class UploadResultHandler(private val viewModel: UploadViewModel) : Function1<WorkResult?, Unit> {
    override fun invoke(result: WorkResult?) {
        // 結果がある場合のみ
        if (result != null) {
            when (result.state) {
                WorkResult.State.SUCCEEDED -> {
                    val data = result.outputData
                    val images = viewModel.selectedPictures
                    val uploadAllState= viewModel.uploadStateData
                    val total = data.getInt("OUTPUT_KEY_TOTAL", 0)
                    val completed = data.getInt("OUTPUT_KEY_COMPLETED", 0)
                    // Success is accepted only when selectedPictures is empty; because the RUNNING
                    // branch appends a pair there for each reported failure, any recorded failure
                    // sends control to the error path below.
                    if (images.isEmpty()) {
                        // An existing UploadState is mutated in place and posted again, and a new
                        // one is created only when none exists yet; postValue lets this run off
                        // the main thread.
                        val state = uploadAllState.value?.apply {
                            status = UploadPhase.CREATE_PROJECT
                            this.total = total
                            this.completed = completed
                        } ?:UploadState(UploadPhase.CREATE_PROJECT, total, completed)
                        uploadAllState.postValue(state)
                        viewModel.launchSafely(LoadPaperCoroutine(viewModel))
                    } else {
                        try {
                            // The count of leftover entries goes into the exception, so two
                            // leftover pairs give UploadFileNotFoundException(2); it is caught at
                            // once and handed to ErrorReportCoroutine rather than propagated.
                            throw UploadFileNotFoundException(images.size)
                        } catch (e: Exception) {
                            viewModel.launchSafely(ErrorReportCoroutine(viewModel, e))
                        }
                    }
                }

                WorkResult.State.RUNNING -> {
                    val progress = result.progress
                    // Missing keys read as 0, so an update carrying no counts (0 and 0) is
                    // skipped, while total 10 with completed 0 is still posted.
                    val total = progress.getInt("OUTPUT_KEY_TOTAL", 0)
                    val completed = progress.getInt("OUTPUT_KEY_COMPLETED", 0)

                    // 画像数量が取得できている場合のみ実行
                    if (!(total == 0 && completed == 0)) {
                        val images = viewModel.selectedPictures
                        // A value of -1 means no error, so any type of 0 or more is recorded as a
                        // failure.
                        val exceptionType =
                            progress.getInt("ERROR_KEY_EXCEPTION_TYPE", -1)
                        // 例外発生時は、失敗記録用リストに保存する。
                        if (exceptionType > -1) {
                            // 例外処理とリストへの保存を実施する。
                            val message = progress.getString("ERROR_KEY_EXCEPTION_MESSAGE").orEmpty()
                            // Missing message, code and picture id become empty strings, and a
                            // missing API status becomes -1.
                            val apiStatus = progress.getInt("ERROR_KEY_EXCEPTION_API_STATUS", -1)
                            val apiCode = progress.getString("ERROR_KEY_EXCEPTION_API_CODE").orEmpty()
                            val pictureId = progress.getString("ERROR_KEY_EXCEPTION_PICTURE_ID").orEmpty()

                            val exception = viewModel.createUploadException(
                                message,
                                apiCode,
                                exceptionType,
                                apiStatus
                            )
                            images.add(Pair(pictureId, exception))
                        }

                        val uploadAllState = viewModel.uploadStateData
                        val state = uploadAllState.value?.apply {
                            status = UploadPhase.RUNNING
                            this.total = total
                            this.completed = completed
                        } ?: UploadState(UploadPhase.RUNNING, total, completed)

                        uploadAllState.postValue(state)
                    }
                }

                WorkResult.State.FAILED -> {
                    // The upload is suspended before the failure is reported.
                    viewModel.suspendUpload(false)
                    // 取得できなかった場合はデフォルトの例外を設定する。
                    val data = result.outputData
                    // When the worker output has no type, 5 is used as the fallback; the other
                    // fields default as in the RUNNING branch.
                    val exceptionType = data.getInt("ERROR_KEY_EXCEPTION_TYPE", 5)
                    val message = data.getString("ERROR_KEY_EXCEPTION_MESSAGE").orEmpty()

                    val apiStatus = data.getInt("ERROR_KEY_EXCEPTION_API_STATUS", -1)
                    val apiCode = data.getString("ERROR_KEY_EXCEPTION_API_CODE").orEmpty()

                    try {
                        // The exception is thrown and caught locally, so it reaches handleError
                        // instead of escaping this callback.
                        throw viewModel.createUploadException(message, apiCode, exceptionType, apiStatus)
                    } catch (e: Exception) {
                        viewModel.handleError(e)
                    }
                }

                else -> {
                    // States such as ENQUEUED, BLOCKED and CANCELLED are only logged by name.
                    LoggerHolder.logger.log(result.state.toString())
                }
            }
        }
    }
}
