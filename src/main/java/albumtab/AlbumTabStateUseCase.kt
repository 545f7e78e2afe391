package albumtab

/** The photo tab's state use case as the select screen's view model names it. */
typealias AlbumTabStateUseCase = scroll.ScrollPropertyCache
