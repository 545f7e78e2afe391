/*
 * Intercepted continuation for suspending lambdas with a fixed arity; toString uses the lambda
 * renderer only when no completion is attached.
 */
package app.coroutine

import async.Resumable
import reflect.FunctionBase
import reflect.ProcessingEvent

public abstract class SuspendLambda(
    override val arity: Int, completion: Resumable<Any?>?
) : InterceptedContinuation(completion), FunctionBase<Any?> {

    override fun toString(): String =
        if (completion == null) {
            ProcessingEvent.factory.renderLambdaToString(this) // for lambda expression
        } else {
            super.toString() // with continuation
        }
}
