package app.usecase

/** The face-cut event parameter, under the name its callers import. */
typealias FaceCutEventParams = app.event.EventParam
