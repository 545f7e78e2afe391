// Compose runtime's composable lambda (its ComposableLambdaImpl is internal in the served runtime) as R8 left the
// constructor call (key, block, tracked): hands on to the runtime's composableLambdaInstance.
package composelambda

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("FunctionName")
fun ComposableLambdaImpl(key: Int, block: Any, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)
