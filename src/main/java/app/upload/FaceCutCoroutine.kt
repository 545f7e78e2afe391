/*
 * Loads face cut events and copies them into pictureState, leaving its other fields unchanged.
 */
package app.upload

import kotlinx.coroutines.flow.update

internal suspend fun UploadViewModel.transCopyFacePhotos() {
        val result = retrieveFaceCutEventsUseCase(Unit).unwrap()
        pictureState.update { it.copy(faceCutEvents = result) }
    }
