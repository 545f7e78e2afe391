/*
 * One constant for each side of the image rectangle.
 */
package facecheck

/** An image edge that a detected face lies close to. */
enum class CroppedEdge {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM
}
