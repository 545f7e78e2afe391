/*
 * Holds one shared empty Entry and a mutable cached Entry that starts as null.
 */
package app.coroutine

private object SharedState {
    @JvmField
    val empty: Entry = Entry(null, null, null)

    @JvmField
    var cached: Entry? = null
}
