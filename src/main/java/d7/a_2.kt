package d7

/** A name the code logs under: the app's one logger, logging.Logger. */
typealias a_2 = logging.Logger
