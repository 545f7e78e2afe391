// The served Play services Tasks (com.google.android.gms:play-services-tasks) under the names DispatchLambda's review
// branch uses for the review request's task and its completion source.
package playtasks

typealias ReviewTask = com.google.android.gms.tasks.Task<Any?>
typealias ReviewTaskSource = com.google.android.gms.tasks.TaskCompletionSource<Any?>
