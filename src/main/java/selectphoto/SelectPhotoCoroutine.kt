/*
 * Performs one select-or-unselect step for a picture through the view model's use cases,
 * rethrowing their failures through getOrThrow.
 */
package selectphoto

import jp.pelterio.photoprint2.common.exception.SelectMaxException
import jp.pelterio.photoprint2.data.db.picture.Picture

import app.localphotos.DeletePictureParam
import app.localphotos.SelectPictureParam

/**
 * 写真の選択・選択解除を処理するコルーチン
 *
 * pictureがisSelect=trueの場合は選択解除、falseの場合は選択処理を行う。
 * 選択上限を超えた場合はエラーをViewModelに通知する。
 */
class SelectPhotoCoroutine(
    private val picture: Picture,
    private val viewModel: SelectPhotoViewModel,
) {
    suspend operator fun invoke() {
        if (picture.isSelect) {
            // 選択中なら選択解除
            viewModel.unSelectLocalPhotoUseCase.execute(DeletePictureParam(picture)).getOrThrow()
        } else {
            // Only SelectMaxException is caught and turned into the selectMaxError flag; other
            // select failures, and every unselect failure, reach the caller.
            try { viewModel.selectLocalPhotoUseCase.execute(SelectPictureParam(picture)).getOrThrow() }
            catch (e: SelectMaxException) { viewModel.selectMaxError.value = true }
        }
    }
}
