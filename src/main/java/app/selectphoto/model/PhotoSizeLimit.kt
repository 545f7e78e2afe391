/*
 * Keeps the two pixel floors together.
 */
package app.selectphoto.model

/**
 * The smallest picture, in pixels, that can be selected for print (StartupInfo's image width and
 * height lower limits). minSize is the smaller of the two.
 */
data class PhotoSizeLimit(val minWidth: Int, val minHeight: Int) {
    /**
     * For minWidth 800 and minHeight 600, minSize is 600.
     */
    val minSize: Int get() = minOf(minWidth, minHeight)
}
