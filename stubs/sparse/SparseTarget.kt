// Stand-in for a library's long-keyed map (R8-merged, not served under this name) that a LongSparseArray's entries
// are copied into.
package sparse

fun interface SparseTarget {
    fun put(key: Long, value: Any?)
}
