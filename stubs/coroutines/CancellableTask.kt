// kotlinx-coroutines' Job (served) under the name DispatchingLambda's scroll step uses: the animation it cancels.
package coroutines

typealias CancellableTask = kotlinx.coroutines.Job
