// Stand-ins for library internals (not served under these names): the window-insets state a holder keeps
// (Compose foundation), and the R8-merged navOptions { } lambdas (androidx.navigation): 24 leaves the default
// animations, 25 pops up to inclusively, 27 steps to a destination's parent graph, 28 to a graph's start destination.
package shared

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import navigation.Destination
import navigation.DestinationGraph
import navigation.PopUpToBuilder

class InsetsHolder {
    @JvmField
    val insetsState: MutableState<Any?> = mutableStateOf(null)
}

class IndexedLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        25 -> (value as PopUpToBuilder).inclusive = true
        27 -> (value as Destination).parent
        28 -> (value as? DestinationGraph)?.startDestination
        else -> Unit
    }
}
