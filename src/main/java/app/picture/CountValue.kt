package app.picture

/** A number of pictures, as the picture use cases emit it (for example the selected count). */
data class CountValue(val count: Int)
