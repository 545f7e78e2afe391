// Stand-in for Compose saveable's registry of one key (internal in the served runtime-saveable): the values
// restored for it, and the keys registered while it is in the composition.
package saveable

import savedstate.RegistryKey
import savedstate.RegistryOwner

class SaveableStateRegistry(
    @JvmField val owner: RegistryOwner,
    @JvmField val restored: Map<*, *>,
    @JvmField val key: RegistryKey,
) {
    @JvmField
    val registeredKeys = KeySet()

    class KeySet : HashSet<Any?>() {
        fun i(key: Any?) = add(key)
    }
}
