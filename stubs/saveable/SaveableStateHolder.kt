// Stand-in for runtime-saveable's SaveableStateHolder (private in the served library): the states saved per key and
// the registry holder of each key in the composition; disposing a key's registration saves its registry's values.
package saveable

import androidx.compose.runtime.DisposableEffectResult

class RegistryHolder(@JvmField val key: Any?, private val registry: androidx.compose.runtime.saveable.SaveableStateRegistry) {
    fun saveTo(map: MutableMap<Any?, Map<String, List<Any?>>>) {
        val saved = registry.performSave()
        if (saved.isEmpty()) map.remove(key) else map[key] = saved
    }
}

/** The registry holders by key, with R8's member names: b is contains, m is set. */
class RegistryHolderMap : HashMap<Any?, RegistryHolder>() {
    fun b(key: Any?) = containsKey(key)

    fun m(key: Any?, holder: RegistryHolder) {
        put(key, holder)
    }
}

class SaveableStateHolderImpl {
    @JvmField
    val savedStates = mutableMapOf<Any?, Map<String, List<Any?>>>()

    @JvmField
    val registryHolders = RegistryHolderMap()
}

class RegistryHolderDisposal(
    private val state: SaveableStateHolderImpl,
    private val key: Any?,
    private val holder: RegistryHolder,
) : DisposableEffectResult {
    override fun dispose() {
        if (state.registryHolders.remove(key) === holder) holder.saveTo(state.savedStates)
    }
}
