/*
 * Decides the news badge from a fetch of the latest news.
 */
package app.news

import jp.pelterio.photoprint2.data.api.latestnews.LatestNewsClient
import jp.pelterio.photoprint2.data.api.latestnews.LatestNewsResponse
import jp.pelterio.photoprint2.data.repository.StartupRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.AbstractSuspendUseCase

/**
 * Whether the news badge shows: the newest post (news/latest-post.json) is dated after the news
 * was last tapped. That date is kept as the information date.
 */
class NewsNotificationStateUseCase(
    private val latestNewsClient: LatestNewsClient,
    private val startupRepository: StartupRepository,
    dispatcher: CoroutineDispatcher,
) : AbstractSuspendUseCase<Unit, Boolean>(dispatcher) {

    override suspend fun execute(param: Unit): Boolean {
        val response = latestNewsClient.getLatestNews().getOrThrow() as LatestNewsResponse
        // An empty item list gives false and leaves the stored information date as it was.
        val latestDate = response.items.maxOfOrNull { it.date } ?: return false
        // Stored before the comparison, even when the badge stays off, so that
        // SetNewsLastTappedDateUseCase can mark the news read up to this date.
        startupRepository.informationDate = latestDate
        // An equal date leaves the badge off.
        return latestDate > startupRepository.newsLastTappedDate
    }
}
