// The served Play services Tasks completion source (com.google.android.gms:play-services-tasks), under the name the
// R8-merged classes use.
package tasks

typealias TaskResultSink = com.google.android.gms.tasks.TaskCompletionSource<Any?>
