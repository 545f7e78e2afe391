package log

/** A name the code logs under: the app's one logger, logging.Logger. */
typealias AppLog = logging.Logger
