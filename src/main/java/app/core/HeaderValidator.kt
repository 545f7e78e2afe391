/*
 * Validates HTTP header names and values character by character and builds `Headers` from
 * alternating name/value strings. It trims every entry before checking it and throws
 * `IllegalArgumentException` on the first bad character.
 */
package app.core

import app.http.Headers
import app.util.format
import app.util.isSensitiveHeader

fun checkHeaderName(name: String) {
    require(name.isNotEmpty()) { "name is empty" }
    name.indices.forEach { index ->
        val charAt = name[index]
        // Names must be visible ASCII from `!` to `~`, so a space or any control character is
        // rejected.
        require(charAt in '\u0021'..'\u007e') {
            format(
                "Unexpected char %#04x at %d in header name: %s",
                charAt.code, index, name
            )
        }
    }
}

fun checkHeaderValue(value: String, name: String) {
    value.indices.forEach { index ->
        val charAt = value[index]
        // Values allow tab plus space through `~`. For sensitive header names the value is left
        // out of the error message.
        require(charAt == '\t' || charAt in '\u0020'..'\u007e') {
            format(
                "Unexpected char %#04x at %d in %s value",
                charAt.code, index, name
            ) + if (isSensitiveHeader(name)) "" else ": $value"
        }
    }
}

fun headersOf(vararg namesAndValues: String): Headers {
    require(namesAndValues.size % 2 == 0) { "Expected alternating header names and values" }
    // The array is cloned, so trimming does not change the caller's array.
    @Suppress("NAME_SHADOWING", "UNCHECKED_CAST") val namesAndValues = namesAndValues.clone() as Array<String?>
    for (i in namesAndValues.indices) {
        val name = namesAndValues[i] ?: throw IllegalArgumentException("Headers cannot be null")
        namesAndValues[i] = name.trim()
    }

    // The loop steps over pairs: for a 4-element input, i is 0 and 2, checking (name0, value0) and
    // (name1, value1).
    for (i in 0..namesAndValues.size - 1 step 2) {
        val name: String = namesAndValues[i]!!
        val value: String = namesAndValues[i + 1]!!
        checkHeaderName(name)
        checkHeaderValue(value, name)
    }

    @Suppress("UNCHECKED_CAST")
    return Headers(namesAndValues as Array<String>)
}
