/*
 * Gives one object two jobs through the same five untyped slots. As a future resolver, it packs
 * its slots and the given completer into a CompleterJob and runs that job on the stored executor.
 * As a task continuation, it checks that the installation id and auth token tasks both succeeded,
 * then uses their results for a backend fetch. A good fetch has its configs written to the
 * handler's fetched cache. Each method casts the slots to the types of its own role, so calling an
 * instance through the other role fails with a ClassCastException.
 */
package app.config.remote

import androidx.lifecycle.L_2
import callbacks.ResultCallbackWrapper
import com.google.android.gms.internal.mlkit_vision_face_bundled.k5_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import futures.Completer
import futures.FutureResolver
import installations.InstallationToken
import jobs.CompleterJob
import task.TaskContinuation
import task.TaskHandle
import task.TaskState
import work.WorkItem
import java.util.Date
import java.util.HashMap
import java.util.concurrent.Executor

// The five slots mean different things per role: as a resolver they hold executor, work item,
// label, callback and owner; as a continuation they hold fetch handler, installation id task,
// auth token task, fetch time and custom headers.
class RemoteConfigFetchTask(
    @JvmField val target: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
) : TaskContinuation, FutureResolver {

  /**
   * Returns Unit once the job has been handed to the executor, so the result does not wait for the
   * job to finish.
   */
  override fun attachCompleter(completer: Completer): Any? {
    val callback = third as Function0<*>
    val owner = fourth as L_2
    val item = first as WorkItem
    val label = second as String
    val job = CompleterJob(item, label, callback, owner, completer)
    (target as Executor).execute(job)
    return Unit
  }

  override fun then(task: TaskHandle): Any? {
    val fetchTime = third as Date
    val customHeaders = fourth as HashMap<*, *>
    val handler = target as FetchHandler
    val installationIdTask = first as TaskState
    // The id task is checked before the token task, so when both failed only the id failure is
    // reported.
    if (!installationIdTask.isSuccessful()) {
      return k5_2.d(
        FirebaseRemoteConfigClientException(
          "Firebase Installations failed to get installation ID for fetch.",
          installationIdTask.getException()
        )
      )
    }
    val installationTokenTask = second as TaskState
    if (!installationTokenTask.isSuccessful()) {
      return k5_2.d(
        FirebaseRemoteConfigClientException(
          "Firebase Installations failed to get installation auth token for fetch.",
          installationTokenTask.getException()
        )
      )
    }
    // Both results are read only after both checks have passed; the auth token string comes from
    // the InstallationToken's token field.
    val installationId = installationIdTask.getResult() as String
    val authToken = (installationTokenTask.getResult() as InstallationToken).token
    try {
      val response = handler.fetchFromBackend(installationId, authToken, fetchTime, customHeaders)
      // Any nonzero status is returned through k5_2.e without touching the cache; only status 0
      // goes on to the cache write.
      if (response.status != 0) {
        return k5_2.e(response)
      }
      // The success continuation runs on the handler's executor and receives the same response the
      // configs came from.
      return handler.fetchedConfigsCache.put(response.configs)
        .onSuccessTask(handler.executor, ResultCallbackWrapper(6, response))
    } catch (e: FirebaseRemoteConfigException) {
      // A FirebaseRemoteConfigException from the fetch is returned through k5_2.d instead of
      // propagating to the caller.
      return k5_2.d(e)
    }
  }
}
