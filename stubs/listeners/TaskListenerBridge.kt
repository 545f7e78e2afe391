// Stand-in for a Play services listener bridge (R8-merged): hands a completed task's result (null when it failed) to
// the listener.
package listeners

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import tasks.ResultListener

class TaskListenerBridge(private val owner: Any, private val listener: ResultListener) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        listener.onResult(if (task.isSuccessful) task.result else null)
    }
}
