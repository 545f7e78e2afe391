/*
 * Collects each picture list and emits a Success carrying TrimmingImageState into the
 * FlowCollector given by PrintParamsUseCase, combining the list size with the paper size, print
 * settings and image size fixed at construction.
 */
package app.trimming

import app.state.ApiResult
import app.state.ApiResult.Success
import jp.pelterio.photoprint2.common.StartupInfo
import jp.pelterio.photoprint2.data.db.picture.Picture
import kotlinx.coroutines.flow.FlowCollector
import trimming.TrimmingImageState

class PrintParamsFlow(private val source: FlowCollector<ApiResult<TrimmingImageState>>, private val isEnabled: Boolean, private val paperSizeId: String, private val settings: PrintParamsUseCase, private val imageSize: StartupInfo.ImageSize?) :
  FlowCollector<List<Picture>> {
  /** 写真一覧を受け取り、トリミング画面の表示情報を流す */
  override suspend fun emit(value: List<Picture>) {
    // 2面付選択は可能か（Pictureの数）の判定
    val isSelectablePrint4Up: Boolean = value.size > 1

    // The width and height errors and the white edge setting are read again for every list, so
    // each emission reflects the repository at that time; isPrint4Up is true from two pictures up,
    // false for zero or one.
    val trimmingData =
      TrimmingImageState(
        isPrint4Up = isSelectablePrint4Up,
        isPrint4UpEnabled = isEnabled,
        paperSizeId = paperSizeId,
        imageWidthError = settings.printPropertyRepository.imageWidthError,
        imageHeightError = settings.printPropertyRepository.imageHeightError,
        whiteEdge = settings.printPropertyRepository.getIsWhiteEdge(),
        imageSize = imageSize
      )
    source.emit(Success(trimmingData))
  }
}
