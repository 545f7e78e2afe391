// kotlinx-coroutines (served) under the names the R8-merged classes use: launchDefault is R8's form of
// CoroutineScope.launch with its defaults (a null context or start takes the default).
package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

typealias CoroutineScopeHandle = CoroutineScope
typealias CoroutineStartMode = CoroutineStart

/**
 * Ignores mask and takes a default only for a null argument. Kotlin's compiled default form
 * chooses defaults by the mask bits.
 */
object CoroutineBuilders {
    /** block is a compiled suspend lambda: a (CoroutineScope, Continuation) function. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launchDefault(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        mask: Int,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)
}
