/*
 * Declares the grid's two groupings, with ordinals Day 0 and MONTH 1.
 */
package sorting

/** How the photo grid groups its pictures: by day or by month (ScrollPropertyRepository's grouping type 0 or 1). */
enum class DisplaySort {
    Day,
    MONTH,
}
