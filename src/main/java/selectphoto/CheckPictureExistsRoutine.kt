/*
 * Asks the file-existence use case whether a picture's URI still points to a file.
 */
package selectphoto

import app.picture.usecase.UriParam
import jp.pelterio.photoprint2.data.db.picture.Picture

suspend fun SelectPhotoViewModel.checkPictureExistsRoutine(picture: Picture): Boolean {
    val exist = try {
        getIsExistFileUseCase(UriParam(picture.uri)).data as Boolean
    } catch (ex: Exception) {
        // Any exception, including a result that is not a Boolean, counts as missing.
        false
    }
    return exist
}
