package app.trimming

import androidx.lifecycle.asFlow
import app.state.ApiResult
import app.state.Success
import app.usecase.FlowUseCase
import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.data.repository.PictureRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PicturesFlowUseCase(private val pictureRepository: PictureRepository, dispatcher: CoroutineDispatcher) :
  FlowUseCase<Unit, List<Picture>>(dispatcher) {

  /** 写真の一覧をFlowで取得します */
  override fun doFlow(parameter: Unit): Flow<ApiResult<List<Picture>>> {
    // Each LiveData value becomes a Success; this use case never emits a failure itself.
    return pictureRepository.pictures.asFlow().map {
      Success(it)
    }
  }
}
