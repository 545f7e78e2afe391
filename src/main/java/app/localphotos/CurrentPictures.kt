/*
 * Emits the repository's picture list and each later change, so that even a collector that starts
 * late receives the current list.
 */
package app.localphotos

import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.data.repository.LocalPhotoRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

/**
 * The device's pictures as the repository holds them now, then each change. The repository's flow
 * gives a list only when the list changes, so a collector that starts late has it published again
 * (its toggle of no picture sends the list unchanged) once it is subscribed.
 */
fun LocalPhotoRepository.currentPictures(): Flow<List<Picture>> = channelFlow {
    // Undispatched, this coroutine runs into collect and subscribes before the next line runs.
    // Without that, the list republished below could be sent before anyone is listening.
    launch(start = CoroutineStart.UNDISPATCHED) { pictures.collect { send(it) } }
    toggleSelectByPictureIds(false, emptyList())
}
