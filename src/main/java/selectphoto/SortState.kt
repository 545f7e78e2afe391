/*
 * Pairs the chosen sort order with day or month grouping.
 */
package selectphoto

import sorting.DisplaySort
import jp.pelterio.photoprint2.common.enums.SortOrder

data class SortState(val sortOrder: SortOrder, val displaySort: DisplaySort)
