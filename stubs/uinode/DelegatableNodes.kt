// Stand-in for Compose UI's node helpers (requireLayoutNode; LayoutNode is internal in the served UI): a pointer node's
// layout, with the served ViewConfiguration read through the member DispatchingLambda calls.
package uinode

import androidx.compose.ui.platform.ViewConfiguration
import pointer.SuspendingPointerInputNode

class LayoutViewConfiguration(private val configuration: ViewConfiguration) {
    fun maximumFlingVelocity(): Float = configuration.maximumFlingVelocity
}

class LayoutNode(@JvmField val viewConfiguration: LayoutViewConfiguration)

object DelegatableNodes {
    @JvmStatic
    fun requireLayoutNode(node: SuspendingPointerInputNode) = LayoutNode(LayoutViewConfiguration(node.viewConfiguration))
}
