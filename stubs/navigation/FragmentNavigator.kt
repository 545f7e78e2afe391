// Stand-in for navigation-fragment's FragmentNavigator internals (its pending operations and its fragment view
// observer are internal/private in the served library): the fragments with a pending operation, by tag, and an
// observer that tells when the view of an entry's fragment is destroyed.
package navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import navstack.BackStackEntry

class FragmentNavigator(private val onViewDestroyed: (BackStackEntry) -> Unit) {
    @JvmField
    val pendingOps = mutableListOf<Pair<String?, Boolean>>()

    @JvmField
    val fragmentObserver: (BackStackEntry) -> LifecycleEventObserver = { entry ->
        LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) onViewDestroyed(entry) }
    }
}
