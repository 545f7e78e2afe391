package facecheck

/**
 * Represents the result of face detection analysis on a single picture.
 *
 * @property hasFace Whether any face was detected in the image
 * @property isFaceCropped Whether any face lies close to an image edge
 * @property faceCount Number of faces detected
 * @property croppedEdges Edges near which faces were found (LEFT, RIGHT, TOP, BOTTOM)
 * @property processingTimeMs Time taken for face detection in milliseconds
 */
data class FaceCheckResult(
    val hasFace: Boolean,
    val isFaceCropped: Boolean,
    val faceCount: Int,
    val croppedEdges: List<CroppedEdge>,
    val processingTimeMs: Long
)
