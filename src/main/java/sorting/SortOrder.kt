package sorting

/** The photo list order, under the name its callers import. */
typealias SortOrder = jp.pelterio.photoprint2.common.enums.SortOrder
