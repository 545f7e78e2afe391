package navigation

/** A name the code reads the navigation event under: app.upload.NavigationEvent. */
typealias NavigationEvent = app.upload.NavigationEvent
