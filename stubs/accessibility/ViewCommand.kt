// Stand-in for an accessibility action command (AccessibilityViewCommand, R8-merged): runs on a view, telling
// whether it was handled.
package accessibility

import android.view.View

interface ViewCommand {
    fun handleView(view: View): Boolean
}
