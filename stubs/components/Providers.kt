// Stand-ins for Firebase components' deferred and lazy-set providers (firebase-components, not served): a deferred
// provider is set once and then tells the handler waiting on it; a lazy set keeps its bindings pending until its
// values are ready, then collects their values.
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
}
