// Stand-in for kotlinx-coroutines-android's delayed resumption (internal in the served library): resumes its
// continuation when the Handler runs it.
package runnables

import kotlinx.coroutines.CancellableContinuation

class ResumeRunnable(private val continuation: CancellableContinuation<Unit>) : Runnable {
    override fun run() {
        // Dispatched, unlike the library's undispatched resume.
        if (continuation.isActive) continuation.resumeWith(Result.success(Unit))
    }
}
