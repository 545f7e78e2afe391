package trimming

/**
 * Free mode: the image moves, zooms and the frame turns. Stateless, so every caller shares the one object
 * (Java reads it as FreeMode.INSTANCE).
 */
object FreeMode : EditMode
