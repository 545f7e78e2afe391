// Stand-ins for Play review's in-app review client internals (internal in the served com.google.android.play:review):
// the client keeps its package name and the connection to the Play Store's review service, which is not bound here
// (no Play Store), so a request fails as the served library fails without one.
package review

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.model.ReviewErrorCode
import playlog.PlayLogger

class ReviewServiceConnection {
    private val handler = Handler(Looper.getMainLooper())

    fun handler() = handler
}

class InAppReviewClient(context: Context) {
    @JvmField
    val packageName: String = context.packageName

    @JvmField
    val connection: ReviewServiceConnection? = null

    companion object {
        @JvmField
        val logger = PlayLogger("ReviewService")
    }
}

/** Asks the review service for a review flow; without a service the request fails. */
class RequestReviewRunnable(
    private val client: InAppReviewClient,
    private val source: TaskCompletionSource<Any?>,
    private val completion: TaskCompletionSource<Any?>,
) : Runnable {
    override fun run() {
        completion.trySetException(ReviewException(ReviewErrorCode.PLAY_STORE_NOT_FOUND))
    }
}
