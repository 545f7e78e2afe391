/*
 * Removes the face detection cache entry held for one picture id.
 */
package trimming

private class RemovePictureCacheLambda(
    private val viewModel: trimming.TrimmingViewModel,
    private val pictureId: String
) {
    suspend operator fun invoke() {
        viewModel.faceDetectionCache.removeCache(pictureId)
    }
}
