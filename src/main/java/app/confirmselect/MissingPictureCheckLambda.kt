/*
 * Checks that each local picture with a non-empty URI still has a file and collects the IDs of
 * those that don't. If any are missing it throws PictureNotFoundException. On any exception it
 * launches a delete task for the IDs collected so far, then rethrows.
 */
package app.confirmselect

import android.net.Uri
import jp.pelterio.photoprint2.data.db.picture.AlbumType
import app.picture.usecase.UriParam
import jp.pelterio.photoprint2.common.exception.PictureNotFoundException

internal suspend fun checkMissingPictures(receiver: ConfirmSelectPhotoViewModel) {
	val removePictureIdList = mutableListOf<String>()
	var hasMissingPicture = false
	try {
		for (picture in receiver.mutableUiState.value.pictures.filter { it.albumType === AlbumType.LOCAL }) {
			// Pictures with an empty URI are skipped, so they are never checked or removed.
			if (picture.uri == Uri.EMPTY) {
               continue
            }
			if (!(receiver.getIsExistFileUseCase.run(UriParam(picture.uri)).unwrap() as Boolean)) {
				removePictureIdList.add(picture.pictureId)
				hasMissingPicture = true
			}
		}
		if (hasMissingPicture) {
			throw PictureNotFoundException()
		}
	} catch (e: Exception) {
		// Drop the pictures that no longer exist before passing the error on
		receiver.launchSafely(createMissingDeleteTask(receiver, removePictureIdList))
		throw e
	}
}
