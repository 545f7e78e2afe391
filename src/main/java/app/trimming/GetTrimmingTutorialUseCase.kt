/*
 * Reports whether the trimming screen's tutorial dialog should be shown, reading the flag from
 * InformationPropertyRepository.
 */
package app.trimming

import app.state.ApiResult
import app.state.ApiResult.Success
import usecase.AbstractSuspendUseCase
import jp.pelterio.photoprint2.data.repository.InformationPropertyRepository
import kotlinx.coroutines.CoroutineDispatcher

class GetTrimmingTutorialUseCase(
  private val informationPropertyRepository: InformationPropertyRepository,
  dispatcher: CoroutineDispatcher,
) : AbstractSuspendUseCase<Unit, Boolean>(dispatcher) {
  /**
   * 「写真の表示・トリミング」画面で、
   * チュートリアルを表示する必要があるかチェックします。
   */
  override suspend fun doExecute(parameter: Unit): ApiResult<Boolean> {
    return Success(execute(parameter))
  }

  /**
   * Returns the plain Boolean; doExecute is what wraps it in Success, so callers of execute get no
   * ApiResult.
   */
  override suspend fun execute(parameter: Unit): Boolean {
    // 写真斜め切り画面のチュートリアル表示有無を取得
    return informationPropertyRepository.getIsShowTrimmingTutorialDialog()
  }
}
