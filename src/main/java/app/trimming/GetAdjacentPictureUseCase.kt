/*
 * Finds the picture before or after a given one in the repository's full list, wrapping around at
 * both ends, and returns its id; an empty list throws PictureNotFoundException.
 */
package app.trimming

import app.state.ApiResult
import app.state.ApiResult.Success
import usecase.AbstractSuspendUseCase
import jp.pelterio.photoprint2.common.exception.PictureNotFoundException
import jp.pelterio.photoprint2.data.repository.PictureRepository
import kotlinx.coroutines.CoroutineDispatcher

class GetAdjacentPictureUseCase(private val pictureRepository: PictureRepository, dispatcher: CoroutineDispatcher) :
  AbstractSuspendUseCase<PreviousPictureParam, PictureIdState>(dispatcher) {

  override suspend fun doExecute(parameter: PreviousPictureParam): ApiResult<PictureIdState> {
    return execute(parameter)
  }

  override suspend fun execute(parameter: PreviousPictureParam): ApiResult<PictureIdState> {
    val picures = pictureRepository.selectAll()
    if (picures.isEmpty()) {
      throw PictureNotFoundException()
    }

    // すべての画像リストから、現在表示されている画像のインデクスを取得する
    val nowIndex = picures.indexOfFirst { it.pictureId == parameter.pictureId }

    // 前の写真を返し、先頭の場合は最後の写真を返す
    val previousId =
      if (parameter.isPrevious) {
        // Index 0 or an id not in the list (-1) both fall to the last picture; with three
        // pictures, previous from index 1 gives index 0.
        if (nowIndex > 0) {
          picures[nowIndex - 1].pictureId
        } else {
          picures.last().pictureId
        }
      } else {
        // 次の写真を返し、末尾の場合は最初の写真を返す
        val nextIndex = nowIndex + 1
        // With three pictures, next from index 2 gives 3, which is not below the size, so index 0
        // is used; an unknown id gives nextIndex 0.
        if (nextIndex < picures.size) {
          picures[nextIndex].pictureId
        } else {
          picures.first().pictureId
        }
      }

    return Success(
      PictureIdState(
        pictureId = previousId,
      )
    )
  }
}
