/*
 * Deletes a picture's upload and trimming data by id, and the picture itself when asked; doExecute
 * simply delegates to execute.
 */
package app.trimming

import app.state.ApiResult
import app.state.ApiResult.Success
import usecase.AbstractSuspendUseCase
import jp.pelterio.photoprint2.data.repository.PictureRepository
import kotlinx.coroutines.CoroutineDispatcher

class DeletePictureUseCase(private val pictureRepository: PictureRepository, dispatcher: CoroutineDispatcher) :
  AbstractSuspendUseCase<DeletePictureParam, Unit>(dispatcher) {

  /**
   * 写真のアップロード情報とトリミング情報を削除する
   */
  override suspend fun doExecute(parameter: DeletePictureParam): ApiResult<Unit> {
    return execute(parameter)
  }

  override suspend fun execute(parameter: DeletePictureParam): ApiResult<Unit> {
    // アップロード情報とトリミング情報を削除
    pictureRepository.deleteUploadInfo(parameter.pictureId)
    pictureRepository.deleteTrimmingInfoAndFile(parameter.pictureId)
    // Runs after the upload and trimming cleanup, so those are removed whether or not the picture
    // is kept.
    if (parameter.isDeletePicture) {
      // 画像本体を削除
      pictureRepository.deleteByPictureId(parameter.pictureId)
    }
    // Success is returned whenever the repository calls finish without throwing.
    return Success(Unit)
  }
}
