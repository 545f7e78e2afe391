/*
 * Builds and saves a trimmed copy of a picture: it stores the trim rectangle and rotation, checks
 * that the source file still has the expected size, renders it trimmed and resized to the paper
 * size, writes it as a JPEG, restores the source EXIF and links the new file to the picture. Both
 * working bitmaps are recycled in the finally block whether the run succeeds or throws. Storage
 * and rebuild failures propagate as they are, and any other error is wrapped in TrimmingException.
 */
package app.trimming

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.log.LoggerHolder
import app.state.ApiResult.Success
import usecase.AbstractSuspendUseCase
import jp.pelterio.photoprint2.common.exception.PictureNotFoundException
import jp.pelterio.photoprint2.common.exception.RecoverImageFileBrokenException
import jp.pelterio.photoprint2.common.exception.TrimmingException
import jp.pelterio.photoprint2.common.exception.TrimmingStorageException
import jp.pelterio.photoprint2.data.repository.ImageFileUtil
import jp.pelterio.photoprint2.data.repository.PictureRepository
import jp.pelterio.photoprint2.data.repository.PrintPropertyRepository
import kotlinx.coroutines.CoroutineDispatcher
import java.io.File
import java.io.FileNotFoundException
import java.util.Objects
import java.util.UUID

class SaveAndTrimmingUseCase(
    private val deleteTrimmingUseCase: DeletePictureUseCase,
    private val pictureRepository: PictureRepository,
    private val printPropertyRepository: PrintPropertyRepository,
    private val imageFileUtil: ImageFileUtil,
    private val context: Context,
    dispatcher: CoroutineDispatcher
) :
    AbstractSuspendUseCase<TrimmingParam, Unit>(dispatcher) {
    override suspend fun saveAndTrimming(param: TrimmingParam): Success<Unit> {
        // The trim info is written before any image work and is not rolled back, so it stays
        // stored even if a later step throws.
        pictureRepository.updateTrimInfo(param.pictureId, param.trimRect, param.frameRotate)
        val pictureAndTrimming =
            pictureRepository.selectPictureAndTrimmingAsync(param.pictureId) ?: throw PictureNotFoundException()
        val imageSize = printPropertyRepository.getPaperSize(param.frameRotate)
        var resultBitmap: Bitmap? = null
        var rgbBitmap: Bitmap? = null

        try {
            val srcSize = imageFileUtil.getSize(pictureAndTrimming.picture.uri, true)
            // A size mismatch means the file changed since the crop was chosen; the
            // FileNotFoundException is wrapped into TrimmingException by the last catch.
            if (param.orgSize != srcSize) {
                throw FileNotFoundException("orgSize=${param.orgSize}, srcSize=${srcSize}")
            }
            resultBitmap = imageFileUtil.readRotateResizeTrimming(pictureAndTrimming, imageSize)

            //RGBAの場合RGBに変換が必要
            rgbBitmap = imageFileUtil.rgbaToRgb(resultBitmap)
            val imageName = "trimmed_photo_" + UUID.randomUUID() + ".jpg"
            // The name gets a random UUID so each save creates a new file; a false result from
            // saveImage is turned into a storage error.
            if (!imageFileUtil.saveImage(rgbBitmap, imageName, "jpeg", 96)) {
                throw TrimmingStorageException()
            }
            val oldExif = imageFileUtil.getExif(pictureAndTrimming.picture.uri)
            //画像ファイルにEXIFの情報を復元
            val file = File(context.filesDir, imageName)
            val newExif = imageFileUtil.getExifByFile(file)

            try {
                imageFileUtil.updateExif(oldExif, newExif)
            } catch (e: java.io.IOException) {
                throw TrimmingStorageException("saveAndTrimming exif space not enough.", e)
            }


            // If the file cannot be rebuilt, the picture is deleted through the delete use case
            // before the recovery exception is thrown.
            if (!imageFileUtil.rebuildBrokenExifImage(
                    file,
                    resultBitmap,
                    oldExif,
                    96,
                    "jpeg"
                )
            ) {
                deleteTrimmingUseCase.execute(
                    DeletePictureParam(param.pictureId, true)
                )
                throw RecoverImageFileBrokenException()
            } else {
                pictureAndTrimming.picture.trimmedUri = Uri.fromFile(file)
                Objects.toString(pictureAndTrimming.picture.trimmedUri)
                LoggerHolder.log()
                pictureRepository.update(pictureAndTrimming.picture)
            }

            // アップロード情報を削除
            pictureRepository.deleteUploadInfo(pictureAndTrimming.picture.pictureId)

            return Success(Unit)
        } catch (e: TrimmingStorageException) {
            throw e
        } catch (e: RecoverImageFileBrokenException) {
            throw e
        } catch (e: Throwable) {
            throw TrimmingException(e)
        } finally {
            resultBitmap?.recycle()
            rgbBitmap?.recycle()
        }
    }
}
