package event

/** A face-cut event, under the name its callers import. */
typealias FaceCutEvent = app.event.FaceCutEvent
