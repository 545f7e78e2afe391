/*
 * Removes every selected picture of the Google Photos album type, then resets the stored Google
 * preferences. The picture list is read once from the repository and filtered. The matching IDs
 * are handed to DeletePictureDataUseCase in one call.
 */
package app.picture.usecase

import album.AlbumType
import androidx.lifecycle.asFlow
import app.state.Success
import usecase.AbstractSuspendUseCase
import jp.pelterio.photoprint2.data.repository.GooglePrefsRepository
import jp.pelterio.photoprint2.data.repository.PictureRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first

class DeleteGooglePhotosUseCase(
    private val pictureRepository: PictureRepository,
    private val deletePictureUseCase: DeletePictureDataUseCase,
    private val googlePrefsRepository: GooglePrefsRepository,
    dispatcher: CoroutineDispatcher,
) : AbstractSuspendUseCase<Unit, Success<Unit>>(dispatcher) {

    override suspend fun execute(param: Unit): Success<Unit> {
        return deleteGooglePhotos()
    }

    private suspend fun deleteGooglePhotos(): Success<Unit> {
        // asFlow turns the repository's LiveData into a Flow, and first suspends until it emits a
        // value, giving a single snapshot of the list.
        val pictures = pictureRepository.pictures.asFlow().first()

        val targetPictures = pictures.filter { picture ->
            picture.albumType == AlbumType.GOOGLE_PHOTO
        }

        // With no Google Photos pictures the delete use case is not called, but the preference
        // steps below still run.
        if (targetPictures.isNotEmpty()) {
            val pictureIds = targetPictures.map { picture ->
                picture.pictureId
            }

            deletePictureUseCase(param = PictureIdsParam(pictureIds = pictureIds))
        }

        googlePrefsRepository.setGoogleInfoUpdate()
        googlePrefsRepository.deleteGooglePrefs()

        return Success(Unit)
    }

}
