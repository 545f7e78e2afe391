/*
 * Toggles the selection of a group of pictures and sets selectMaxError when that would exceed the
 * selection maximum.
 */
package selectphoto

import app.localphotos.PicturesParam
import jp.pelterio.photoprint2.common.exception.SelectMaxException
import jp.pelterio.photoprint2.data.db.picture.Picture

suspend fun SelectPhotoViewModel.selectMaxCheckRoutine(selectedPictures: List<Picture>) {
    try {
        toggleLocalPhotoByGroupUseCase(PicturesParam(selectedPictures)).data
    } catch (ex: SelectMaxException) {
        // Only SelectMaxException is caught here; other exceptions reach the caller.
        selectMaxError.value = true
    }
}
