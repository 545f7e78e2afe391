/*
 * Reports whether a picture's file can be used: an empty Uri counts as true, otherwise the view
 * model's file-existence use case decides, and any exception gives false.
 */
package app.confirmselect

import android.net.Uri
import app.picture.usecase.UriParam
import jp.pelterio.photoprint2.data.db.picture.Picture

internal suspend fun Picture.uriCheck(
    viewModel: ConfirmSelectPhotoViewModel,
): Boolean = try {
    if (uri == Uri.EMPTY) {
        true
    } else {
        viewModel
            .getIsExistFileUseCase
            .invoke(
                UriParam(uri),
            ).value() as Boolean
    }
} catch (e: Exception) {
    false
}
