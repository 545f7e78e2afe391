/*
 * Builds a flow that uploads every picture needing it, one at a time, and reports each outcome as
 * an event wrapped in Success. Pictures with quantity 0 are dropped, and pictures whose last
 * upload is still within the TTL count as already done. Each remaining picture is re-read with its
 * trimming data and passed to the repository upload. Depending on the error type, an error is
 * either reported so the loop moves on, or reported as a failure that ends the flow.
 */
package app.upload2

import app.state.ApiResult
import app.state.ErrorState
import app.state.Success
import usecase.AbstractSuspendUseCase
import apierror.UploadApiErrorCode
import jp.pelterio.photoprint2.common.exception.RecoverImageFileBrokenException
import jp.pelterio.photoprint2.common.exception.UploadApiException
import jp.pelterio.photoprint2.common.exception.UploadImageException
import jp.pelterio.photoprint2.data.repository.PictureRepository
import uploadevent.UploadCompletedEvent
import uploadevent.UploadErrorEvent
import uploadevent.UploadFailedEvent
import uploadevent.UploadProgressEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import counter.UploadCounter
import java.io.FileNotFoundException
import jp.pelterio.photoprint2.common.exception.severity

/**
 * アップロード対象画像一括アップロードUseCase
 */
class UploadAllUseCase(
    private val pictureRepository: PictureRepository,
    dispatcher: CoroutineDispatcher,
) : AbstractSuspendUseCase<UploadImageParameter, UploadImageEvent>(
    dispatcher,
    1
) {

    override fun createFlow(parameter: UploadImageParameter): Flow<ApiResult<UploadImageEvent>> = flow {
        // Each element carries the picture and a nullable uploadInfo; a null uploadInfo never
        // counts as still available, so that picture is uploaded.
        val pictureList = pictureRepository.selectPictureAndUploadInfoAll()
        // One timestamp is taken for the whole run, so every TTL check compares against the same
        // moment.
        val now = System.currentTimeMillis()
        // アップロード対象とする画像数が0のものはアップロードリストから除外する
        val quantityTarget = pictureList.filter { it.picture.quantity > 0 }
        // 期限内であればアップロードしないようにする
        val allUploadTarget = quantityTarget
            .filter { !(it.uploadInfo?.isUploadedImageAvailable(now, (parameter.ttlSeconds * 1000L)) ?: false) }
        // The total includes pictures skipped as still available. For example, 5 pictures with
        // quantity above 0, 2 of them within TTL, gives total 5 and a starting count of 3.
        val totalCount = quantityTarget.size
        // アップロード完了数カウント
        val uploadCompletedCount = UploadCounter(0)
        // Pre-counting the skipped pictures lets progress events reach totalCount once every
        // remaining upload succeeds.
        uploadCompletedCount.count = totalCount - allUploadTarget.size
        // Pictures are handled in list order. Any return@flow below ends the flow, so later
        // pictures are not uploaded and the final UploadCompletedEvent is not emitted.
        allUploadTarget.forEach { pictureObj ->
            val targetPictureId = pictureObj.picture.pictureId
            // The picture is read again here; a null result means it no longer exists.
            val targetPictureObj = pictureRepository.selectPictureAndTrimmingAsync(targetPictureId)
            // 存在しない場合
            if(targetPictureObj == null){
                // The upload info, then the trimming info and file, are removed before the picture
                // record itself.
                pictureRepository.deleteUploadInfo(targetPictureId)
                pictureRepository.deleteTrimmingInfoAndFile(targetPictureId)
                pictureRepository.deleteByPictureId(targetPictureId)
                // The count is not incremented for the missing picture. The return that follows
                // stops the whole flow, not just this picture.
                emit(
                    Success(
                        UploadFailedEvent(
                        totalCount,
                        uploadCompletedCount.count,
                        targetPictureId,
                        FileNotFoundException("UploadAllWorker selectPictureAndTrimmingAsync is null.")
                    ))
                )
                // 処理をスキップして実行完了としたい
                return@flow
            }

            // A Success result increments the shared counter before the progress event is emitted,
            // so the event carries the updated count.
            when (val uploadResult = pictureRepository.uploadPicture(targetPictureObj)) {
                is Success -> {
                    // 進捗通知だけ送信
                    uploadCompletedCount.count++
                    emit(Success(UploadProgressEvent(totalCount, uploadCompletedCount.count)))
                }

                is ErrorState -> {
                    // These three exception types count as completed and only emit
                    // UploadErrorEvent, so the loop continues with the next picture.
                    when (val e = uploadResult.error) {
                        is FileNotFoundException,
                        is UploadImageException,
                        is RecoverImageFileBrokenException -> {
                            // 画像投稿失敗、画像リカバリエラーの場合は画像を削除しないため
                            // 次の画像アップロードを継続する
                            // アップロード失敗扱いとはしない
                            uploadCompletedCount.count++
                            emit(Success(UploadErrorEvent(
                                totalCount,
                                uploadCompletedCount.count,
                                targetPictureId,
                                e))
                            )
                        }
                        is UploadApiException -> {
                            // Only severity CHECK lets the loop continue, with the count
                            // incremented. Any other severity emits UploadFailedEvent with the
                            // unchanged count and ends the flow.
                            when (e.severity) {
                                // 軽度の問題の場合は
                                // アップロード画像を削除しない
                                // 次の画像アップロードを継続する
                                UploadApiErrorCode.CHECK -> {
                                    // アップロード失敗扱いとはしない
                                    uploadCompletedCount.count++
                                    emit(Success(UploadErrorEvent(
                                        totalCount,
                                        uploadCompletedCount.count,
                                        targetPictureId,
                                        e))
                                    )
                                }

                                // アップロード失敗扱いとする
                                else -> {
                                    // アップロード失敗を返す
                                    emit(Success(UploadFailedEvent(
                                        totalCount,
                                        uploadCompletedCount.count,
                                        targetPictureId,
                                        e)
                                    ))
                                    // 次の画像アップロード処理をせず完了とする
                                    return@flow
                                }
                            }
                        }
                        // アップロードエラー
                        // アップロード失敗画像のファイル削除処理は行わずに終了する
                        else -> {
                            // アップロード失敗扱い
                            emit(Success(UploadFailedEvent(
                                totalCount,
                                uploadCompletedCount.count,
                                targetPictureId,
                                e)
                            ))
                            // 処理をスキップして実行完了としたい
                            return@flow
                        }
                    }
                }
            }
        }
        // アップロード完了
        emit(Success(UploadCompletedEvent(totalCount, totalCount)))
    }
}
