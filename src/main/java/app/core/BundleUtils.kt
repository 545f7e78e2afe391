/*
 * Compares and hashes Bundles by content rather than by reference, descending into nested Bundles
 * and comparing every kind of Kotlin array by its elements. bundlesEqual and bundleHashCode handle
 * the same set of value types, so a type added to one needs the same handling in the other.
 */
package app.core

import android.os.Bundle
import java.util.Arrays

object BundleUtils {
    fun bundlesEqual(a: Bundle, b: Bundle): Boolean {
        if (a === b) return true
        // Equality is decided by equal sizes plus every key of a holding an equal value in b; only
        // a's keys are walked.
        if (a.size() != b.size()) return false

        for (key in a.keySet()) {
            val x = a[key]
            val y = b[key]

            // Identity or equals settles most scalar values. Arrays fall through because their
            // equals is reference identity, so two separate IntArrays each holding 1 and 2 fail
            // here and reach contentEquals below.
            if (x === y || x == y) continue
            if (x == null || y == null) return false

            if (x is Bundle && y is Bundle) {
                if (!bundlesEqual(x, y)) return false
                continue
            }

            // contentDeepEquals also compares any arrays nested inside an object array by their
            // content.
            if (x is Array<*> && y is Array<*>) {
                if (!x.contentDeepEquals(y)) return false
                continue
            }
            if (x is ByteArray && y is ByteArray) {
                if (!x.contentEquals(y)) return false
                continue
            }
            if (x is ShortArray && y is ShortArray) {
                if (!x.contentEquals(y)) return false
                continue
            }
            if (x is IntArray && y is IntArray) {
                if (!x.contentEquals(y)) return false
                continue
            }
            if (x is LongArray && y is LongArray) {
                if (!x.contentEquals(y)) return false
                continue
            }
            if (x is FloatArray && y is FloatArray) {
                if (!x.contentEquals(y)) return false
                continue
            }
            if (x is DoubleArray && y is DoubleArray) {
                if (!x.contentEquals(y)) return false
                continue
            }
            if (x is CharArray && y is CharArray) {
                if (!x.contentEquals(y)) return false
                continue
            }
            if (x is BooleanArray && y is BooleanArray) {
                if (!x.contentEquals(y)) return false
                continue
            }
            // Any other pair has already failed equals at the top. Arrays of differing element
            // types, such as an IntArray against a LongArray, also land here and count as unequal.
            if (x != y) return false
        }

        return true
    }

    fun bundleHashCode(bundle: Bundle): Int {
        var hash = 1
        for (key in bundle.keySet()) {
            val value = bundle.get(key)
            val valueHash = when (value) {
                is Bundle -> bundleHashCode(value)
                is Array<*> -> Arrays.deepHashCode(value)
                is ByteArray -> value.contentHashCode()
                is ShortArray -> value.contentHashCode()
                is IntArray -> value.contentHashCode()
                is LongArray -> value.contentHashCode()
                is FloatArray -> value.contentHashCode()
                is DoubleArray -> value.contentHashCode()
                is CharArray -> value.contentHashCode()
                is BooleanArray -> value.contentHashCode()
                else -> value?.hashCode() ?: 0
            }
            // Only values feed the hash, not keys. A single value hashing to 5 gives 31 * 1 + 5 =
            // 36, and the result depends on the order in which keySet yields the keys.
            hash = 31 * hash + valueHash
        }
        return hash
    }
}
