package app.core

import G9.m_2
import G9.o_2

/**
 * Gets the value of an extension field, or null when it is not set.
 */
fun m_2.getExtension(extension: o_2): Any? {
    if (l(extension)) {
        return k(extension)
    }
    return null
}

/**
 * Gets the element at [index] of a repeated extension field, or null when
 * the index is not below the element count.
 */
@Suppress("UNCHECKED_CAST")
fun m_2.getRepeatedExtension(extension: o_2, index: Int): Any? {
    o(extension)
    
    val fields = this.d
    val isRepeated = extension.d.f
    // A non-repeated extension throws IllegalArgumentException.
    require(isRepeated) { "getRepeatedField() can only be called on repeated fields." }
    
    val list = fields.a[extension.d] as List<Any?>?
    val count = list?.size ?: 0
    
    // A missing list counts as zero elements, and a negative index passes this check and ends in
    // IndexOutOfBoundsException.
    if (index < count) {
        o(extension)
        require(extension.d.f) { "getRepeatedField() can only be called on repeated fields." }
        val repeated = fields.a[extension.d] ?: throw IndexOutOfBoundsException()
        // Each stored element goes through extension.a before it is returned.
        return extension.a((repeated as List<Any?>)[index])
    } else {
        return null
    }
}
