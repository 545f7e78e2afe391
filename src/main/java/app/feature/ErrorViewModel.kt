package app.feature

/** The splash screen's model under the name ErrorStateUpdater reads its state by. */
typealias ErrorViewModel = splash.ErrorViewModel
