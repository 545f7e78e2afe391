// Stand-ins for Firebase components' deferred and lazy-set providers (firebase-components, not served): a deferred
// provider is set once and then tells the handler waiting on it; a lazy set collects its bindings' values once
// it is ready, and keeps the bindings pending until then.
package components

import inject.AppBinding
import inject.DeferredHandler

class DeferredProvider(@JvmField var handler: DeferredHandler?) {
    @JvmField
    var delegate: AppBinding = EMPTY

    companion object {
        @JvmField
        val EMPTY = AppBinding { null }
    }
}

class LazySetProvider {
    @JvmField
    var values: MutableSet<Any?>? = null

    @JvmField
    val pending: MutableSet<AppBinding> = HashSet()

    /** Resolves the pending bindings; later bindings go straight into the values. */
    @Synchronized
    fun ready() {
        values = pending.mapTo(HashSet()) { it.get() }
        pending.clear()
    }
}
