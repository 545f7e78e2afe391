// Stand-in for an R8-merged Play services continuation (not served under this name): kind 29 runs the task it
// wraps once the previous one has finished, whatever its outcome.
package callbacks

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.util.concurrent.Callable

class ResultCallbackWrapper(private val kind: Int, private val target: Callable<*>) : Continuation<Any?, Any?> {
    override fun then(task: Task<Any?>): Any? = target.call()
}
