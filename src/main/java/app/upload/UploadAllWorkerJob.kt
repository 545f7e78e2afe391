package app.upload

import androidx.work.ListenableWorker
import androidx.work.workDataOf
import app.progress.UploadCompleted
import app.progress.UploadFailed
import app.progress.UploadProgress
import app.state.ApiResult
import app.upload2.UploadAllParams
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
    var uploadResult: ApiResult<UploadProgress> = ApiResult.Error(Exception("アップロード結果の判断ができませんでした"))
    worker.uploadAllPicturesUseCase(UploadAllParams(imageLifeTime)).collect { result -> uploadResult = result }

    // 1秒待機してから結果を判定する
    delay(1000)

    when (val finalResult = uploadResult) {
        is ApiResult.Success -> {
            // Only the last emitted value is judged. If the flow ended on any progress type other
            // than UploadFailed or UploadCompleted, the work fails.
            when (val uploadResultData = finalResult.data) {
                is UploadFailed -> {
                    ListenableWorker.Result.failure(
                        worker.buildErrorData(uploadResultData.message, uploadResultData.exception)
                    )
                }
                is UploadCompleted -> {
                    // The total and completed counts are returned as output data under these keys.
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
                        worker.buildErrorData("", RuntimeException("アップロード状況が不明です"))
                    )
                }
            }
        }
        is ApiResult.Error -> {
            // This branch is also taken when the flow emitted nothing, because uploadResult starts
            // as an Error. In that case the failure carries an empty message.
            ListenableWorker.Result.failure(worker.buildErrorData("", finalResult.error))
        }
    }
}
