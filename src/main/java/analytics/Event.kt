package analytics

/** A face-cut event, under the name its callers import. */
typealias Event = app.event.FaceCutEvent
