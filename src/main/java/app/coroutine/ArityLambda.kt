/*
 * Base for lambdas with a fixed arity whose toString uses the lambda renderer when no completion
 * is attached, and otherwise the inherited text.
 */
package app.coroutine

import async.Resumable
import reflect.FunctionBase
import reflect.ProcessingEvent

abstract class ArityLambda(
    final override val arity: Int,
    completion: Resumable<Any?>?
) : LambdaBase(completion), FunctionBase<Any?> {
    final override fun toString(): String =
        if (completion == null) {
            ProcessingEvent.factory.renderLambdaToString(this) // for lambda expression without continuation
        } else {
            super.toString()
        }
}
