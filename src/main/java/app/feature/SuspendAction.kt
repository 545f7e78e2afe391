package app.feature

/** A step ErrorStateUpdater runs, recording its failure in the screen's state. */
typealias SuspendAction = suspend () -> Unit
