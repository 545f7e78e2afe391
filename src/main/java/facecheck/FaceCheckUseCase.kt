/*
 * Detects faces in a picture with ML Kit and reports whether any face sits near an image edge,
 * caching each result by picture id. On a cache miss, buildSettings picks the trimmed or the
 * original URI. loadBitmap then decodes a downsampled bitmap, the detector finds faces, and
 * computeCropEdges turns their bounding boxes into the edges they come close to. The new result
 * goes into the cache before it is returned, and exceptions in the detection path become error
 * results.
 */
package facecheck

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.SystemClock
import app.state.ApiResult
import app.state.ApiResult.Error as ErrorState
import app.state.ApiResult.Success
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import kotlinx.coroutines.CoroutineDispatcher
import usecase.AbstractSuspendUseCase
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import logging.Logger

class FaceCheckUseCase(
    val context: Context,
    val faceDetectionCache: FaceDetectionCache,
    dispatcher: CoroutineDispatcher
) : AbstractSuspendUseCase<FaceCheckParam, FaceCheckResult>(dispatcher, 0) {

    /**
     * One detector with default options is shared by every instance and is built only when first
     * used.
     */
    companion object {
        // Face detector, created on first use
        private val detector by lazy { FaceDetection.getClient() }
    }

    /**
     * A cache hit returns the stored flags with processingTimeMs set to the lookup time alone. The
     * return inside run below leaves this method directly, so a failed decode gives its own error.
     */
    override suspend fun buildSettings(parameters: FaceCheckParam): ApiResult<FaceCheckResult> {
        val startTime = System.currentTimeMillis()
        val picture = parameters.picture
        val pictureId = picture.pictureId

        // Check cache
        faceDetectionCache.cache[pictureId]?.let { cached ->
            val elapsed = System.currentTimeMillis() - startTime
            Logger.d()
            val result = FaceCheckResult(
                hasFace = cached.hasFace,
                isFaceCropped = cached.isFaceCropped,
                faceCount = cached.faceCount,
                croppedEdges = cached.croppedEdges,
                processingTimeMs = elapsed
            )
            return Success(result)
        }

        return try {
            // Use trimmedUri if available, otherwise fall back to original uri
            val imageUri = if (picture.trimmedUri != Uri.EMPTY) {
                picture.trimmedUri
            } else {
                picture.uri
            }

            val bitmap = loadBitmap(imageUri)
                ?: run {
                    Logger.i()
                    return ErrorState(Exception("画像の読み込みに失敗しました"))
                }

            try {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Rotation 0 keeps box coordinates in the decoded bitmap's pixels, so
                // computeCropEdges gets the downsampled width and height, not the source image
                // size.
                val inputImage = InputImage.fromBitmap(bitmap, 0)
                // Tasks.await blocks this thread until detection ends, and a failed task throws
                // into the outer catch.
                val faces = Tasks.await(detector.process(inputImage))

                val elapsed = System.currentTimeMillis() - startTime
                val result = if (faces.isEmpty()) {
                    FaceCheckResult(
                        hasFace = false,
                        isFaceCropped = false,
                        faceCount = 0,
                        croppedEdges = emptyList(),
                        processingTimeMs = elapsed
                    )
                } else {
                    val croppedEdges = computeCropEdges(faces, inputImage.width, inputImage.height)
                    FaceCheckResult(
                        hasFace = true,
                        isFaceCropped = croppedEdges.isNotEmpty(),
                        faceCount = faces.size,
                        croppedEdges = croppedEdges,
                        processingTimeMs = elapsed
                    )
                }
                faceDetectionCache.cache.put(pictureId, result)
                Logger.d()
                Success(result)
            } finally {
                // This runs in finally, so the pixel memory is freed whether detection succeeds or
                // throws.
                bitmap.recycle()
            }
        } catch (e: Exception) {
            Logger.w()
            ErrorState(e)
        }
    }

    /**
     * A stream is read only once, so decoding takes two streams. The first reads just the bounds,
     * and the second decodes with a power-of-two inSampleSize that brings the larger side to 800
     * or less. For example, 3000×2000 goes 3000, 1500, 750, giving sample 4 and about 750×500. If
     * the bounds can't be read, outWidth is -1, so the loop is skipped and a full decode is tried.
     */
    private fun loadBitmap(uri: Uri): Bitmap? {
        return try {
            context.contentResolver.openInputStream(uri)?.use { stream ->
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeStream(stream, null, options)
                
                val maxDimension = 800
                var sampleSize = 1
                val larger = max(options.outWidth, options.outHeight)
                while (larger / sampleSize > maxDimension) {
                    sampleSize *= 2
                }
                
                context.contentResolver.openInputStream(uri)?.use { stream2 ->
                    val decodeOptions = BitmapFactory.Options().apply {
                        inSampleSize = sampleSize
                        inPreferredConfig = Bitmap.Config.RGB_565
                    }
                    BitmapFactory.decodeStream(stream2, null, decodeOptions)
                }
            }
        } catch (e: Exception) {
            Logger.w()
            null
        }
    }

    /**
     * Compute which image edges have face(s) close to them.
     *
     * - bufferZone = max(min(faceWidth, faceHeight) * 0.15f, 10f)
     * - for the left and right edges it grows 1.5x when the head angle exceeds 30 degrees
     */
    private fun computeCropEdges(
        faces: List<Face>,
        imageWidth: Int,
        imageHeight: Int
    ): List<CroppedEdge> {
        // A set reports an edge once even when several faces touch it, and the list keeps
        // first-hit order.
        val edges = mutableSetOf<CroppedEdge>()

        for (face in faces) {
            val bounds = face.boundingBox
            val faceSize = min(bounds.width(), bounds.height()).toFloat()
            // A 200×240 box gives 30, and a 40×50 box gives 6, which is raised to the floor of 10.
            // With a yaw of 40 degrees, 30 becomes 45 for the left and right tests only, while top
            // and bottom keep the base value.
            val baseBufferZone = max(faceSize * 0.15f, 10f)
            
            // Expand the side buffer zone when the head is tilted more than 30 degrees
            val bufferZone = if (abs(face.headEulerAngleY) > 30f) {
                baseBufferZone * 1.5f
            } else {
                baseBufferZone
            }

            // Check each edge separately
            if (bounds.left < bufferZone) {
                edges += CroppedEdge.LEFT
            }

            if (bounds.right > imageWidth - bufferZone) {
                edges += CroppedEdge.RIGHT
            }

            if (bounds.top < baseBufferZone) {
                edges += CroppedEdge.TOP
            }

            if (bounds.bottom > imageHeight - baseBufferZone) {
                edges += CroppedEdge.BOTTOM
            }
        }

        return edges.toList()
    }
}
