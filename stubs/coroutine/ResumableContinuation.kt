// Stand-in for the continuation a kotlinx-coroutines Handler dispatcher resumes after a delay (served
// kotlinx-coroutines-android; the wrapper's name is R8's): resumes it undispatched on that dispatcher.
package coroutine

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi

class ResumableContinuation(private val continuation: CancellableContinuation<Unit>) {
    @OptIn(ExperimentalCoroutinesApi::class)
    fun resumeUndispatched(dispatcher: CoroutineDispatcher, value: Unit) =
        with(continuation) { dispatcher.resumeUndispatched(value) }
}
