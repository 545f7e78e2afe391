// Stand-in for Play Core's service call (internal in the served Play review): runs the request on the connection,
// failing the task if the request throws.
package playservice

import com.google.android.gms.tasks.TaskCompletionSource
import review.ReviewServiceConnection

class ServiceCallRunnable(
    private val connection: ReviewServiceConnection,
    private val source: TaskCompletionSource<Any?>,
    private val completion: TaskCompletionSource<Any?>,
    private val request: Runnable,
) : Runnable {
    override fun run() {
        try {
            request.run()
        } catch (e: Exception) {
            completion.trySetException(e)
        }
    }
}
