/*
 * Streams the picture list as its count and ids, converting the repository's LiveData to a Flow;
 * FlowUseCase is an import alias of AbstractSuspendUseCase.
 */
package app.trimming

import androidx.lifecycle.asFlow
import app.state.ApiResult
import app.state.ApiResult.Success
import jp.pelterio.photoprint2.data.repository.PictureRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import usecase.AbstractSuspendUseCase as FlowUseCase

class PicturesFlowUseCase(private val pictureRepository: PictureRepository, dispatcher: CoroutineDispatcher) :
  FlowUseCase<Unit, PictureIdsCount>(dispatcher) {

  /** 写真の一覧をFlowで取得します */
  override fun createFlow(parameter: Unit): Flow<ApiResult<PictureIdsCount>> {
    // Every list the LiveData emits becomes one Success, e.g. two pictures give count 2 and both
    // ids in list order.
    return pictureRepository.getPictures().asFlow().map {
      Success(PictureIdsCount(it.size, it.map { picture -> picture.pictureId }))
    }
  }
}
