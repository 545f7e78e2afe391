package settings

import jp.pelterio.photoprint2.common.enums.SortOrder

/** The photo grid's saved sort order and grouping (displayMonthly: 0 by day, otherwise by month). */
data class SortSettings(val sortOrder: SortOrder, val displayMonthly: Int)
