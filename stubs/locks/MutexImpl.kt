// kotlinx-coroutines' Mutex (served), under the name DispatchLambda uses.
package locks

typealias MutexImpl = kotlinx.coroutines.sync.Mutex
