/*
 * Continuation base that keeps the coroutine context and lazily wraps itself in a dispatched
 * continuation when that context holds an interceptor, caching the wrapper for later calls.
 * releaseIntercepted undoes the cache by detaching any reusable continuation the wrapper holds,
 * then replaces the cached value with ReleasedContinuation whether or not a wrapper existed.
 */
package app.coroutine

import async.Resumable
import dispatch.Dispatcher
import dispatch.ReusableContinuation
import dispatched.DispatchedContinuation
import dispatched.Strings
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class InterceptedContinuation : ContinuationBase {
    private val _context: CoroutineContext?

    constructor(completion: Resumable<Any?>?) : this(completion, completion?.getContext())

    constructor(completion: Resumable<Any?>?, coroutineContext: CoroutineContext?) : super(
        completion
    ) {
        this._context = coroutineContext
    }

    @Transient
    private var intercepted: Resumable<Any?>? = null

    override fun getContext(): CoroutineContext {
        // Throws a NullPointerException when the continuation was built with a null context, such
        // as the one-argument constructor given a null completion.
        return this._context!!
    }

    fun intercepted(): Resumable<Any?> {
        var cont = this.intercepted
        if (cont == null) {
            val interceptor = getContext()[ContinuationInterceptor]
            cont = if (interceptor != null) {
                // The interceptor is cast to Dispatcher, so an interceptor of any other type
                // throws ClassCastException here.
                DispatchedContinuation(interceptor as Dispatcher, this)
            } else {
                this
            }
            this.intercepted = cont
        }
        return cont
    }

    override fun releaseIntercepted() {
        val cont = this.intercepted
        if (cont != null && cont !== this) {
            getContext()[ContinuationInterceptor]!!
            val dispatched = cont as DispatchedContinuation<*>
            // Wait while the reusable slot is claimed
            do {
                val updater = DispatchedContinuation.reusableUpdater
            } while (updater.get(dispatched) === Strings.claimed)
            val state = DispatchedContinuation.reusableUpdater.get(dispatched)
            val reusableContinuation =
                if (state is ReusableContinuation<*>) state else null
            if (reusableContinuation != null) {
                reusableContinuation.detach()
            }
        }
        // Release the continuation no matter what
        this.intercepted = ReleasedContinuation
    }
}
