// Names from DispatchTask's thread and future branches: a thread factory's priority and StrictMode policy
// (stand-in for a Firebase executors' internal), and the served concurrent-futures ResolvableFuture.
package concurrent

import android.os.StrictMode
import java.util.concurrent.ThreadFactory

typealias ResultFuture = androidx.concurrent.futures.ResolvableFuture<Any?>

class PriorityThreadFactory(
    @JvmField val priority: Int,
    @JvmField val threadPolicy: StrictMode.ThreadPolicy?,
) : ThreadFactory {
    // Ignores priority and threadPolicy. Firebase's factory applies both.
    override fun newThread(runnable: Runnable) = Thread(runnable)
}
