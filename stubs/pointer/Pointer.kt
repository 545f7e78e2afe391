// Compose UI's pointer input under the names DispatchingLambda uses: the served PointerInputChange, and a stand-in for
// the suspending pointer-input node (internal in the served UI) with the view configuration of its layout.
package pointer

import androidx.compose.ui.platform.ViewConfiguration

typealias PointerInputChange = androidx.compose.ui.input.pointer.PointerInputChange

class SuspendingPointerInputNode(@JvmField val viewConfiguration: ViewConfiguration)
