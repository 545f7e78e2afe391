/*
 * Stores that the trimming tutorial should no longer be shown; EmptyListContinuation is an import
 * alias of kotlin.Unit, so the use case takes Unit, and doExecute wraps execute's Unit result in
 * Success.
 */
package app.trimming

import app.state.ApiResult
import app.state.ApiResult.Success
import usecase.AbstractSuspendUseCase
import jp.pelterio.photoprint2.data.repository.InformationPropertyRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.Unit
import kotlin.Unit as EmptyListContinuation

class HideTrimmingTutorialUseCase(
  private val informationPropertyRepository: InformationPropertyRepository,
  dispatcher: CoroutineDispatcher,
) : AbstractSuspendUseCase<EmptyListContinuation, Unit>(dispatcher) {
  /** チュートリアルを以後表示しないよう、表示有無情報を保存します。 */
  override suspend fun doExecute(parameter: EmptyListContinuation): ApiResult<Unit> {
    return Success(execute(parameter))
  }

  /**
   * Writes false through setIsShowTrimmingTutorialDialog, the setter matching the getter used by
   * GetTrimmingTutorialUseCase.
   */
  override suspend fun execute(parameter: EmptyListContinuation) {
    // 写真斜め切り画面のチュートリアル表示フラグを設定
    informationPropertyRepository.setIsShowTrimmingTutorialDialog(false)
  }
}
