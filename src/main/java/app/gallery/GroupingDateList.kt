/*
 * Wraps a list of untyped items in a value-compared data class.
 */
package app.gallery

data class GroupingDateList(
	val items: List<Any?>
)
