// Stand-ins for library internals (not served under these names): the lock a font cache is guarded by, and a
// DataStore-like store of one string value written through its preferences.
package storage

import prefs.MutablePrefs

class CacheLock

class PreferenceStore {
    var value: String? = null
        private set

    fun writeValue(prefs: MutablePrefs, value: String?) {
        this.value = prefs.get(VALUE_KEY) as String?
    }

    companion object {
        @JvmField
        val VALUE_KEY = "value"
    }
}
