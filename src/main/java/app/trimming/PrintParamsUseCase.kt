/*
 * Builds a cold flow of trimming screen states: the paper size and its image size are resolved
 * when createFlow runs, and each change of the picture list is turned into a state by
 * PrintParamsFlow.
 */
package app.trimming

import androidx.lifecycle.asFlow
import app.state.ApiResult
import jp.pelterio.photoprint2.common.StartupInfo
import jp.pelterio.photoprint2.data.repository.PictureRepository
import jp.pelterio.photoprint2.data.repository.PrintPropertyRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import trimming.TrimmingImageState
import usecase.AbstractSuspendUseCase as FlowUseCase

class PrintParamsUseCase(
  private val pictureRepository: PictureRepository,
  private val startupInfo: StartupInfo,
  val printPropertyRepository: PrintPropertyRepository,
  dispatcher: CoroutineDispatcher,
) :
  FlowUseCase<Unit, TrimmingImageState>(dispatcher) {
  /** トリミング画面の表示情報をFlowで取得します */
  override fun createFlow(parameter: Unit): Flow<ApiResult<TrimmingImageState>> {
    // Read once per createFlow call, so a paper size changed later reaches the flow only when
    // createFlow is called again.
    val paperSizeId = printPropertyRepository.paperSizeId
    val settings = startupInfo.findImageSize(paperSizeId)

    // 2面対応判定
    val isEnabledPrint4Up = when (paperSizeId) {
      // 2面付印刷に対応する用紙サイズ
      "L", "2L", "6P", "LW", "KG", "DSC", "W6P" -> true
      else -> false
    }

    // 写真一覧の変化ごとに表示情報を流す
    val pictures = pictureRepository.getPictures().asFlow()
    // Each collector starts its own collection of the pictures flow; PrintParamsFlow gets this use
    // case to reach printPropertyRepository.
    return flow {
      pictures.collect(PrintParamsFlow(this, isEnabledPrint4Up, paperSizeId, this@PrintParamsUseCase, settings))
    }
  }
}
