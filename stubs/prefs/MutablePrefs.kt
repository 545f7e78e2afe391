// Stand-in for DataStore's mutable preferences (androidx.datastore, not served): values by key.
package prefs

class MutablePrefs {
    private val values = HashMap<String, Any?>()

    fun put(key: String, value: Any?) {
        values[key] = value
    }

    fun get(key: String): Any? = values[key]
}
