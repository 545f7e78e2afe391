package jp.pelterio.photoprint2.data.repository

/** setIsFaceCutFilter with its argument named as some callers name it. */
fun PrintPropertyRepository.setIsFaceCutFilter(isFaceCutFilter: Boolean) = setIsFaceCutFilter(isFaceCutFilter)
