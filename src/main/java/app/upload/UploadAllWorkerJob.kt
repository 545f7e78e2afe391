/*
 * Runs a flow-based upload of every picture inside the worker and turns the last emitted ApiResult
 * into the worker's Result. Each event other than UploadCompleted is published as progress with
 * its total and completed counts. An UploadErrorEvent also adds its error data to that progress.
 * After the flow finishes and a one-second pause, UploadFailed becomes a failure carrying its
 * picture id and exception, and UploadCompleted becomes a success with the counts. Any other
 * event, or an Error, becomes a failure. If the input has no life-time key, 259200 is used.
 */
package app.upload

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import app.state.ApiResult
import app.upload2.UploadImageEvent
import app.upload2.UploadImageParameter as UploadAllParams
import uploadevent.UploadCompletedEvent as UploadCompleted
import uploadevent.UploadErrorEvent
import uploadevent.UploadFailedEvent as UploadFailed
import jp.pelterio.photoprint2.ui.order.UploadAllWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 全画像のアップロードを実行し、Workerの結果を返す処理
 */
internal fun uploadAllTask(worker: UploadAllWorker): suspend CoroutineScope.() -> ListenableWorker.Result = {
    // アップロード画像の保持期間を取得する
    val imageLifeTime = worker.inputData.getInt("INPUT_KEY_UPLOADED_IMAGE_LIFE_TIME", 259200)

    // Flowベースの画像アップロード処理実行
    var uploadResult: ApiResult<UploadImageEvent> = ApiResult.Error(Exception("アップロード結果の判断ができませんでした"))
    worker.uploadAllPicturesUseCase.flow(UploadAllParams(imageLifeTime)).collect { result ->
        uploadResult = result
        // 進捗をWorkInfoのprogressで知らせる。飛ばした画像はそのエラーも載せる (the last event is the output, so it does not overwrite them)
        result.getOrNull()?.takeUnless { it is UploadCompleted }?.let { event ->
            val error = (event as? UploadErrorEvent)?.let { UploadAllWorker.buildErrorData(it.pictureId, it.exception) }
            // setProgress replaces the whole progress Data each time, so error keys appear only
            // with the event that carried them; putAll(Data.EMPTY) adds nothing for plain progress
            // events.
            worker.setProgress(
                Data.Builder().putAll(error ?: Data.EMPTY)
                    .putInt("OUTPUT_KEY_TOTAL", event.total).putInt("OUTPUT_KEY_COMPLETED", event.completed).build()
            )
        }
    }

    // 1秒待機してから結果を判定する
    delay(1000)

    when (val finalResult = uploadResult) {
        is ApiResult.Success -> {
            // This is the last event collected; if the flow emitted nothing, uploadResult is still
            // the initial Error and the Error branch below handles it.
            when (val uploadResultData = finalResult.data) {
                is UploadFailed -> {
                    // For example, an UploadFailed event for one picture ends the work as failed,
                    // with that picture's id and exception in the output data.
                    ListenableWorker.Result.failure(
                        UploadAllWorker.buildErrorData(uploadResultData.pictureId, uploadResultData.exception)
                    )
                }
                is UploadCompleted -> {
                    // The output repeats the completed event's counts, e.g. total 10 and completed
                    // 10.
                    ListenableWorker.Result.success(
                        workDataOf(
                            "OUTPUT_KEY_TOTAL" to uploadResultData.total,
                            "OUTPUT_KEY_COMPLETED" to uploadResultData.completed
                        )
                    )
                }
                else -> {
                    // アップロード処理中の場合はエラー
                    ListenableWorker.Result.failure(
                        UploadAllWorker.buildErrorData("", RuntimeException("アップロード状況が不明です"))
                    )
                }
            }
        }
        is ApiResult.Error -> {
            // This branch covers both an Error emitted by the flow and the placeholder Error set
            // before collection, so the output carries no picture id.
            ListenableWorker.Result.failure(UploadAllWorker.buildErrorData("", finalResult.error))
        }
    }
}
