package logholder

/** A name the code logs under: the app's one logger, logging.Logger. */
typealias LoggerHolder = logging.Logger
