/*
 * Copies the date that NewsNotificationStateUseCase last stored into the last-tapped date.
 */
package app.news

import jp.pelterio.photoprint2.data.repository.StartupRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.AbstractSuspendUseCase

/**
 * Marks the news as read up to the newest post seen, so the badge stays off until a newer one.
 */
class SetNewsLastTappedDateUseCase(
    private val startupRepository: StartupRepository,
    dispatcher: CoroutineDispatcher,
) : AbstractSuspendUseCase<Unit, Unit>(dispatcher) {

    override suspend fun execute(param: Unit) {
        // Relies on NewsNotificationStateUseCase having run first. It copies whatever information
        // date the repository holds at this moment.
        startupRepository.newsLastTappedDate = startupRepository.informationDate
    }
}
