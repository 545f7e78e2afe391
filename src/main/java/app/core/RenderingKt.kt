package app.core

import naming.Name
import rendering.Keywords

/**
 * Renders this name, wrapped in backticks when it is a keyword or contains characters other than
 * letters, digits and '_'.
 */
fun Name.render(): String {
    val original = asString()
    // Example: "fun" is escaped if it is in Keywords.hard, and "my-name" is escaped because of
    // '-'. "my_name2" is left as is.
    return if (Keywords.hard.contains(original) || original.any {
            !it.isLetterOrDigit() && it != '_'
        }) "`${asString()}`" else asString()
}

/**
 * Renders [pathSegments] separated by dots.
 */
fun renderPath(pathSegments: List<Name>): String {
    val sb = StringBuilder()
    for (segment in pathSegments) {
        // A dot goes before every segment except the first. An empty list gives "".
        if (sb.isNotEmpty()) {
            sb.append(".")
        }
        sb.append(segment.render())
    }
    return sb.toString()
}

/**
 * Strips the prefixes from both renderings and returns [foldedPrefix] followed by the lower part
 * when both parts are equal, with a trailing "!" when they differ only in nullability, and null
 * otherwise.
 */
fun foldFlexibleType(
    lowerRendered: String,
    lowerPrefix: String,
    upperRendered: String,
    upperPrefix: String,
    foldedPrefix: String,
): String? {
    // If either rendering lacks its prefix, no folding is possible and null is returned.
    if (!lowerRendered.startsWith(lowerPrefix) || !upperRendered.startsWith(upperPrefix)) return null
    val lowerInner = lowerRendered.substring(lowerPrefix.length)
    val upperInner = upperRendered.substring(upperPrefix.length)
    val foldedInner = foldedPrefix + lowerInner

    // Example: lower "String" and upper "String" with foldedPrefix "" give "String".
    if (lowerInner == upperInner) return foldedInner

    // Example: lower "String" and upper "String?" give "String!". Lower "() -> Unit" matches upper
    // "(() -> Unit)?" through the parenthesised form.
    return if (isSameTypeIgnoringNullabilityInContext(lowerInner, upperInner)) {
        "$foldedInner!"
    } else {
        null
    }
}

/**
 * Returns true when [lower] and [upper] render the same type apart from nullability markers.
 */
fun isSameTypeIgnoringNullabilityInContext(
    lower: String,
    upper: String,
): Boolean =
    lower == upper.replace("?", "") ||
        upper.endsWith("?") && (lower + "?") == upper ||
        "($lower)?" == upper
