// Stand-ins for Compose saveable's state-holder internals (private in the served runtime-saveable): the holder
// that owns the registries, and the key of one registry.
package savedstate

class RegistryOwner

class RegistryKey(@JvmField val key: Any)
