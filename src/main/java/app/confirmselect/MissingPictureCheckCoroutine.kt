/*
 * Checks that every local picture with a non-empty URI still exists. It collects all missing ids
 * first and only then throws PictureNotFoundException.
 */
package app.confirmselect

import android.net.Uri
import jp.pelterio.photoprint2.data.db.picture.AlbumType
import app.picture.usecase.UriParam
import jp.pelterio.photoprint2.common.exception.PictureNotFoundException

/**
 * 対象写真の存在確認用コルーチン
 */
class MissingPictureCheckCoroutine(private val viewModel: ConfirmSelectPhotoViewModel2) {
    suspend operator fun invoke() {
        var isError = false
        val removeIds = mutableListOf<String>()
        try {
            viewModel.mutableState.value.pictures.filter { it.albumType == AlbumType.LOCAL }
                .forEach {
                    if (it.uri != Uri.EMPTY && !(viewModel.isExistFileUseCase.invoke(UriParam(it.uri)).value() as Boolean)) {
                        isError = true
                        removeIds.add(it.pictureId)
                    }
                }
            if (isError) {
                throw PictureNotFoundException()
            }
        } catch (e: Exception) {
            // On any failure, removal of the ids found so far is launched before the exception is
            // rethrown. For example, if the second of three local pictures is missing, only its id
            // is removed.
            viewModel.launchSafely(RemovePictureCoroutineV2(viewModel = viewModel, removePictureIds = removeIds))
            throw e
        }
    }
}
