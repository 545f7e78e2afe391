// OkHttp's task runner (served okhttp), under the name MultiAdapter uses.
package concurrency

object TaskRunners {
    @JvmField
    val DEFAULT = okhttp3.internal.concurrent.TaskRunner.INSTANCE
}
