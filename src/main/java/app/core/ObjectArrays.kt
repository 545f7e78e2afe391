/*
 * Provides helpers for comparing, printing and clearing a range of slots in an `Array<Any?>`.
 */
package app.core

import kotlin.collections.List

internal fun Array<Any?>.rangeEquals(segmentOffset: Int, segmentSize: Int, c: List<*>): Boolean {
    // A range whose length differs from the list size never matches. Otherwise the elements are
    // compared in order using `==`.
    if (segmentSize != c.size) {
        return false
    }

    for (i in 0..<segmentSize) {
        if (this[segmentOffset + i] != c[i]) {
            return false
        }
    }

    return true
}

internal fun Array<Any?>.rangeToString(offset: Int, length: Int, c: Collection<*>): String {
    // The initial capacity is 2 for the brackets plus roughly 3 characters per element.
    val result = StringBuilder(2 + 3 * length).append('[')
    for (i in 0..<length) {
        if (i > 0) {
            result.append(", ")
        }
        val value: Any? = this[offset + i]
        // An element that is the collection itself, checked by identity, prints as a placeholder
        // instead of recursing into its own toString.
        if (value === c) {
            result.append("(this Collection)")
        }

        else {
            result.append(value)
        }
    }

    return result.append(']').toString()
}

internal fun Array<Any?>.clearRange(fromIndex: Int, toIndex: Int) {
    // `toIndex` is exclusive, so clearRange(2, 5) sets slots 2, 3 and 4 to null.
    for (index in fromIndex..<toIndex) {
        this[index] = null
    }
}
