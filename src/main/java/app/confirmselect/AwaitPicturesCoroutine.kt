/*
 * Runs the face check for a batch of pictures concurrently. It starts one async child per picture
 * in the caller's scope, and each child runs PictureSelectCoroutine with the shared semaphore,
 * counter and total. The call suspends until every child finishes.
 */
package app.confirmselect

import java.util.concurrent.atomic.AtomicInteger
import jp.pelterio.photoprint2.data.db.picture.Picture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Semaphore

/**
 * 顔チェック並列処理用コルーチン
 */
class AwaitPicturesCoroutine(
    private val pictures: List<Picture>,
    private val viewModel: ConfirmSelectPhotoViewModel2,
    private val expectedCount: Int,
    private val limiter: Semaphore,
    private val counter: AtomicInteger,
    private val position: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // An empty list starts no children, and awaitAll returns at once.
        pictures
            .map { picture ->
                scope.async {
                    PictureSelectCoroutine(
                        viewModel = viewModel,
                        expectedCount = expectedCount,
                        limiter = limiter,
                        picture = picture,
                        counter = counter,
                        position = position,
                    ).invoke()
                }
            }.awaitAll()
    }
}
