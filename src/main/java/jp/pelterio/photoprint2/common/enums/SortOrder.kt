/*
 * Names the two directions in which the photo list's dates can be sorted.
 */
package jp.pelterio.photoprint2.common.enums

/** The photo list order by date: newest first (DESC) or oldest first (ASC). */
enum class SortOrder {
    DESC,
    ASC
}
