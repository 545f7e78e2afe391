package types

/** The grid's grouping as the select screen's callbacks name it. */
typealias DisplayUnit = sorting.DisplaySort
