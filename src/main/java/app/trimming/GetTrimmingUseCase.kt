/*
 * Loads a picture with its trimming data for the trimming screen after checking that the picture's
 * file exists; any failure in either step deletes that picture's upload, trimming and picture
 * records before the exception is rethrown.
 */
package app.trimming

import app.cart.LoginUrlOrFileExistsUseCase
import app.picture.usecase.UriParam
import app.state.ApiResult
import app.state.ApiResult.Success
import usecase.AbstractSuspendUseCase
import jp.pelterio.photoprint2.common.exception.PictureNotFoundException
import jp.pelterio.photoprint2.data.db.picture.PictureAndTrimming
import jp.pelterio.photoprint2.data.repository.PictureRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * 「写真の表示・トリミング」画面で表示する写真とトリミング情報の取得処理です。
 */
class GetTrimmingUseCase(
  private val deleteTrimmingUseCase: DeletePictureUseCase,
  private val getIsExistFileUseCase: LoginUrlOrFileExistsUseCase,
  private val pictureRepository: PictureRepository,
  dispatcher: CoroutineDispatcher,
) :
  AbstractSuspendUseCase<PictureIdParam, PictureAndTrimming>(dispatcher) {

  override suspend fun doExecute(parameter: PictureIdParam): ApiResult<PictureAndTrimming> {
    return execute(parameter)
  }

  override suspend fun execute(parameter: PictureIdParam): ApiResult<PictureAndTrimming> {
    try {
      // A missing row becomes an IllegalStateException inside the try, so it also goes through the
      // cleanup in the catch.
      val pictureAndTrimming = pictureRepository.selectPictureAndTrimmingAsync(parameter.pictureId)
        ?: throw IllegalStateException("Picture and Trimming is null.")

      // 選択したもののファイル存在チェック
      if (getIsExistFileUseCase(UriParam(pictureAndTrimming.picture.uri)).getOrThrow() != true) {
        // ファイルが存在しない場合は例外
        throw PictureNotFoundException()
      }

      return Success(pictureAndTrimming)
    } catch (e: Exception) {
      // 写真とトリミング情報を削除
      deleteTrimmingUseCase(DeletePictureParam(parameter.pictureId, isDeletePicture = true)).getOrThrow()
      // Rethrowing after the cleanup keeps the original failure visible to the caller.
      throw e
    }
  }
}
