/*
 * Lists the rows of the sort and display menu, each with its string resource and whether it is
 * drawn as a compact title row. It also gives the same enum two more names for the code that uses
 * it.
 */
package selectphoto

import jp.pelterio.photoprint2.R

/**
 * The rows of the sort and display menu, in menu order: a title row (compact) over the two sort
 * orders, then a title row over the two groupings. The fragment builds the menu from these
 * ordinals, and ClickAction 6 reads them back.
 */
enum class SortMenuType(val titleRes: Int, val compact: Boolean) {
    /**
     * The menu is built from these ordinals and read back by them, so reordering the entries
     * changes which row means what.
     */
    SORT_ORDER_TITLE(R.string.display_method_sort_title, true),
    SORT_NEW_ORDER(R.string.display_method_sort_new, false),
    SORT_OLD_ORDER(R.string.display_method_sort_old, false),
    DISPLAY_METHOD_TITLE(R.string.display_method_title, true),
    DAY_DISPLAY(R.string.display_method_day, false),
    MONTH_DISPLAY(R.string.display_method_month, false),
}

/** The menu rows as the fragment and its view model name them. */
typealias DisplayMethod = SortMenuType

/** The menu rows as DisplayMethodItem names them. */
typealias DisplayMenuItem = SortMenuType
