package selectphoto

import sorting.DisplaySort
import sorting.SortOrder

/**
 * Equality and copy cover both fields, so changing either gives a distinct state.
 */
data class SortState(val sortOrder: SortOrder, val displaySort: DisplaySort)
