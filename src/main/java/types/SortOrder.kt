package types

/** The photos' sort order under the name the sort menu imports. */
typealias SortOrder = jp.pelterio.photoprint2.common.enums.SortOrder
