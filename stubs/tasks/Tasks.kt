// The served Play services Tasks (com.google.android.gms:play-services-tasks) under the names MultiAdapter uses, and
// stand-ins for its internal task implementation (a task completed through its own completion source), for a
// completion source as R8 left it (its exception unchecked for null) and for a listener told of a task's result.
package tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Executor

typealias PendingTask = Task<Any?>
typealias CompletionListener = OnCompleteListener<Any?>
typealias MainExecutors = com.google.android.gms.tasks.TaskExecutors

class TaskImpl {
    @JvmField
    val source = TaskCompletionSource<Any?>()

    fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<Any?>): Task<Any?> =
        source.task.addOnCompleteListener(executor, listener)
}

fun interface ResultListener {
    fun onResult(result: Any?)
}

class TaskSource {
    @JvmField
    val source = TaskCompletionSource<Any?>()

    fun setResult(result: Any?) = source.setResult(result)

    fun setException(exception: Exception?) = source.setException(requireNotNull(exception))
}
