// Stand-in for the review step that follows a review request (R8-merged, Play review served): once the request
// gives a ReviewInfo, the review flow is launched on the activity through the served ReviewManager.
package listeners

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import holders.ReviewClient

class ReviewFlowListener(
    private val client: ReviewClient,
    private val host: Activity,
    private val activity: Activity,
    private val kind: Int,
) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        val info = if (task.isSuccessful) task.result as? ReviewInfo else null
        if (info != null) ReviewManagerFactory.create(activity).launchReviewFlow(activity, info)
    }
}
