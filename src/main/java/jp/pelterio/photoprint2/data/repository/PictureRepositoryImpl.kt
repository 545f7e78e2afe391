/*
 * Stores picture, trimming and upload-info rows through the three DAOs of PhotoAppDatabase, and
 * uploads one picture at a time to the upload endpoint. Nearly every DAO call is wrapped in
 * withContext(dispatcher), so callers can use these suspend functions from any thread.
 * uploadPicture drives the upload path. getUploadFile picks the trimmed file or builds a cropped
 * JPEG with createUploadTempFile, isImageBlackOrWhite rejects blank images, and upload sends the
 * file with a token from TokenRepository. The server's answer is then written back as a
 * PictureUploadInfo row. Failures along that path are mapped to the project's upload exceptions
 * and returned as an error result.
 */
package jp.pelterio.photoprint2.data.repository

import jp.pelterio.photoprint2.data.db.picture.AlbumType
import app.state.ApiResult
import app.state.ApiResult.Error as ErrorState
import app.state.ApiResult.Success
import logging.Logger
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.util.Size
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.LiveData
import androidx.core.net.toFile
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.HttpURLConnection
import java.security.MessageDigest
import java.util.Objects
import jp.pelterio.photoprint2.common.StartupInfo
import jp.pelterio.photoprint2.common.exception.ApiException
import jp.pelterio.photoprint2.common.exception.CartApiException
import jp.pelterio.photoprint2.common.exception.ImageFileException
import jp.pelterio.photoprint2.common.exception.RecoverImageFileBrokenException
import jp.pelterio.photoprint2.common.exception.UploadApiException
import jp.pelterio.photoprint2.common.exception.UploadImageException
import jp.pelterio.photoprint2.common.exception.UploadOutOfMemoryException
import jp.pelterio.photoprint2.common.exception.UploadStorageException
import jp.pelterio.photoprint2.common.exception.UploadUserException
import jp.pelterio.photoprint2.data.api.upload.UploadApiResponse
import jp.pelterio.photoprint2.data.api.upload.UploadClient
import jp.pelterio.photoprint2.data.db.PhotoAppDatabase
import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.data.db.picture.PictureAndTrimming
import kotlinx.coroutines.withContext
import jp.pelterio.photoprint2.data.db.picture.PictureAndUploadInfo
import jp.pelterio.photoprint2.data.db.picture.PictureDao
import jp.pelterio.photoprint2.data.db.picture.PictureTrimming
import jp.pelterio.photoprint2.data.db.picture.PictureTrimmingDao
import jp.pelterio.photoprint2.data.db.picture.PictureUploadInfo
import jp.pelterio.photoprint2.data.db.picture.PictureUploadInfoDao

class PictureRepositoryImpl(
    private val context: Context,
    private val uploadClient: UploadClient,
    private val moshi: Moshi,
    private val imageFileUtil: ImageFileUtil,
    private val tokenRepository: TokenRepository,
    private val printPropertyRepository: PrintPropertyRepository,
    private val startupInfo: StartupInfo,
    private val dispatcher: CoroutineDispatcher,
    photoAppDatabase: PhotoAppDatabase
) : PictureRepository {
    /**
     * The DAOs are fetched once from the database at construction and shared by all methods.
     */
    private val pictureDao: PictureDao = photoAppDatabase.pictureDao()
    private val pictureTrimmingDao: PictureTrimmingDao = photoAppDatabase.pictureTrimmingDao()
    private val pictureUploadInfoDao: PictureUploadInfoDao = photoAppDatabase.pictureUploadInfoDao()

    init {
        // 依存オブジェクトをログ出力
        Objects.toString(context)
        Logger.debug()
        Objects.toString(uploadClient)
        Logger.debug()
        Objects.toString(moshi)
        Logger.debug()
        photoAppDatabase.toString()
        Logger.debug()
        Objects.toString(tokenRepository)
        Logger.debug()
        Objects.toString(printPropertyRepository)
        Logger.debug()
    }

    /**
     * A single LiveData created at construction. getPictures and getSelectCount both read it, so
     * they see the same query.
     */
    private val pictures = pictureDao.selectAll()

    override fun getPictures(): LiveData<List<Picture>> = pictures

    override fun getTotalQuantity(): LiveData<Int?> = pictureDao.totalQuantity()

    /**
     * Reads the LiveData's current value without observing it. It returns 0 until that LiveData
     * has delivered a list; a delivered list of 3 pictures gives 3.
     */
    override fun getSelectCount(): Int = pictures.value?.size ?: 0

    override fun getPictureTrimmings(): LiveData<List<PictureTrimming>> = pictureTrimmingDao.selectAll()

    /**
     * The upload type here, and the endpoint in getLastUploadEndpoint, come from StartupInfo
     * rather than from the database.
     */
    override fun getLastUploadType(): String = startupInfo.uploadType

    override suspend fun selectPictureAndUploadInfoAll(): List<PictureAndUploadInfo> =
        withContext(dispatcher) {
            pictureDao.selectPictureAndUploadInfoAll()
        }

    override suspend fun deleteUploadInfoByTokenNotEqual(token: String) {
        withContext(dispatcher) { pictureUploadInfoDao.deleteByTokenNotEqual(token) }
    }

    override suspend fun deleteUploadInfoByUserIdNotEqual(userId: Int) {
        withContext(dispatcher) { pictureUploadInfoDao.deleteByUserIdNotEqual(userId) }
    }

    override suspend fun deleteTrimmingInfoAndFiles(
        pictureIds: List<String>
    ) {
        // Each id goes through deleteTrimmingInfoAndFile, so every id costs a picture lookup, an
        // update and a trimming-row delete.
        withContext(dispatcher) {
            pictureIds.forEach {
                deleteTrimmingInfoAndFile(it)
            }
        }
    }

    override suspend fun deleteUploadInfos(
        pictureIds: List<String>
    ) {
        withContext(dispatcher) {
            // 100 個ずつに切り分けて処理
            pictureIds.chunked(100).forEach {
                // For 250 ids this issues three deletes of 100, 100 and 50 ids, keeping each DAO
                // call to at most 100 ids.
                pictureUploadInfoDao.deleteByPictureIds(it)
            }
        }
    }

    override suspend fun deleteUploadInfo(pictureId: String) {
        withContext(dispatcher) { pictureUploadInfoDao.deleteByPictureId(pictureId) }
    }

    override suspend fun deleteUploadInfoAll() {
        withContext(dispatcher) {pictureUploadInfoDao.deleteAll() }
    }

    /**
     * Used only by uploadPicture after a successful upload; the row is passed to the DAO's insert.
     */
    private suspend fun updateUploadInfo(pictureUploadInfo: PictureUploadInfo) {
        withContext(dispatcher) {
            pictureUploadInfoDao.insert(pictureUploadInfo)
        }
    }

    override suspend fun selectAll(): List<Picture> = withContext(dispatcher) {
        pictureDao.selectAllAsync()
    }

    override suspend fun selectAllByAlbumType(albumType: Int) = withContext(dispatcher) {
        pictureDao.selectAllByAlbumType(albumType)
    }

    override suspend fun selectPictureAndTrimmingAsync(pictureId: String): PictureAndTrimming? =
        withContext(dispatcher) {
            pictureDao.selectPictureAndTrimmingAsync(pictureId)
        }

    override fun selectPictureByPictureId(pictureId: String): LiveData<Picture?> =
        pictureDao.selectByPictureId(pictureId)

    override suspend fun getTotalQuantityAsync(): Int = withContext(dispatcher) {
        pictureDao.totalQuantityAsync()
    }

    override suspend fun insert(picture: Picture) {
        withContext(dispatcher) { pictureDao.insert(picture) }
    }

    override suspend fun insert(pictures: List<Picture>) {
        withContext(dispatcher) { pictureDao.insertAll(pictures) }
    }

    override suspend fun update(picture: Picture) {
        withContext(dispatcher) { pictureDao.update(picture) }
    }

    override suspend fun updateQuantity(pictureId: String, quantity: Int) {
        withContext(dispatcher) { pictureDao.updateQuantity(pictureId, quantity) }
    }

    override suspend fun updateQuantityAll(quantity: Int) {
        withContext(dispatcher) { pictureDao.updateQuantityAll(quantity) }
    }

    /**
     * Copies the rectangle's four edges and the rotation into a PictureTrimming row keyed by
     * pictureId, then hands that row to the DAO insert.
     */
    override suspend fun updateTrimInfo(pictureId: String, trimRect: Rect, rotate: Int) {
        withContext(dispatcher) {
            val picTrimming = PictureTrimming(
                pictureId,
                trimRect.left, trimRect.top,
                trimRect.right, trimRect.bottom,
                rotate
            )
            pictureTrimmingDao.insert(picTrimming)
        }
    }

    override suspend fun deleteAll() {
        withContext(dispatcher) { pictureDao.deleteAll() }
    }

    override suspend fun deleteByAlbumType(albumType: Int) {
        withContext(dispatcher) { pictureDao.deleteByAlbumType(albumType) }
    }

    override suspend fun deleteByPictureId(pictureId: String) {
        withContext(dispatcher) { pictureDao.deleteByPictureId(pictureId) }
    }

    override suspend fun deleteByPictureIds(pictureIds: List<String>) {
        withContext(dispatcher) { pictureDao.deleteByPictureIds(pictureIds) }
    }

    override suspend fun deleteTrimmingInfoAndFile(pictureId: String) {
        withContext(dispatcher) {
            // When the picture row exists, its trimming file is deleted and trimmedUri is reset to
            // Uri.EMPTY and saved. The next getUploadFile call then builds a fresh temp file from
            // the original instead of using the removed trimmed file.
            selectPictureByPictureIdAsync(pictureId)?.let {
                it.deleteTrimmingFile()
                it.trimmedUri = Uri.EMPTY
                update(it)
            }
            // Runs even when no picture row was found, so a trimming row without a picture is
            // still removed.
            pictureTrimmingDao.deleteByPictureId(pictureId)
        }
    }

    private suspend fun selectPictureByPictureIdAsync(pictureId: String): Picture? =
        withContext(dispatcher) {
            pictureDao.selectByPictureIdAsync(pictureId)
        }

    override suspend fun deleteTrimmingInfoAndFileAll() {
        withContext(dispatcher) {
            // Files are removed picture by picture first. The database is then cleared in two bulk
            // calls: the trimmed URIs on all pictures, then all trimming rows.
            selectAll().forEach {
                it.deleteTrimmingFile()
                it.deleteGooglePhotoOriginalFile()
            }
            pictureDao.clearTrimmedUri()
            pictureTrimmingDao.deleteAll()
        }
    }

    /**
     * Every Exception thrown inside, including the mapped ones below, ends in the outer catch and
     * is returned as ErrorState, so callers get a result rather than an exception.
     */
    override suspend fun uploadPicture(pictureData: PictureAndTrimming): ApiResult<Any> =
        withContext(dispatcher) {
            try {
                // FileNotFoundException is a subclass of IOException, so it is matched first in
                // the mapping below and passes through unchanged. Other IOExceptions become
                // UploadStorageException, and ImageFileException becomes UploadImageException.
                val uploadFile: File = try {
                    getUploadFile(pictureData)
                        .also {
                            if (!it.isFile)
                                throw FileNotFoundException("upload file invalid.")

                            // A file whose pixels are all pure black or pure white is rejected
                            // before any network call.
                            if (isImageBlackOrWhite(it))
                                throw ImageFileException()
                        }
                } catch (e: Exception) {
                    // ファイル・画像の例外をアップロード用の例外に変換
                    throw when (e) {
                        is FileNotFoundException -> e
                        is IOException -> UploadStorageException(e.message.toString(), e)
                        is ImageFileException -> UploadImageException(e.message.toString(), e)
                        else -> e
                    }
                }

                // Login is checked only after the file is ready; a false result is reported as a
                // CartApiException with HTTP 401.
                if (!(tokenRepository.isLogin().unwrap() as Boolean))
                    throw CartApiException("login check failed.", "", HttpURLConnection.HTTP_UNAUTHORIZED)

                val token = tokenRepository.rawToken
                val userId = tokenRepository.userId ?: throw UploadUserException("token userId is null.")
                // Only a SHA-256 hash of the raw token is stored. The UTF-8 bytes are digested,
                // and each of the 32 bytes is printed as two lowercase hex digits, giving a
                // 64-character string that goes into the token field of the upload info.
                val tokenHash = MessageDigest.getInstance("SHA-256")
                    .digest(token.toByteArray(Charsets.UTF_8))
                    .joinToString("") { "%02x".format(it) }
                val filename = pictureData.picture.filename

                val uploadResult = upload(uploadFile, filename)
                when (uploadResult) {
                    is Success -> {
                        // The temp file is cleaned up in both the success and the error branch,
                        // before the response is examined.
                        deleteUploadTempFile(pictureData, uploadFile)
                        val uploadApiResponse = uploadResult.value as UploadApiResponse
                        if (!uploadApiResponse.isSucceed()) {
                            throw UploadApiException("response error. ${uploadResult.value}", errorCode = uploadApiResponse.status)
                        }
                        // The user id in the first response entry must equal the one from
                        // TokenRepository; a null or different id fails the upload. An empty data
                        // list throws here, and the outer catch also turns that into an error
                        // result.
                        val responseUserId = uploadApiResponse.data[0].userId
                        if (responseUserId == null || userId != responseUserId) {
                            throw UploadUserException("token userId and response userId dosen't match. userId=$userId, response=${uploadResult.value}")
                        }
                        val data = uploadApiResponse.data.first()
                        // Records the server's image id, name, original file name, shooting time
                        // and image metadata, together with the local pictureId, userId, the
                        // current time in milliseconds and the token hash.
                        updateUploadInfo(
                            PictureUploadInfo(
                                pictureData.picture.pictureId,
                                data.imageId,
                                userId,
                                System.currentTimeMillis(),
                                data.name,
                                data.originalFileName,
                                data.tookAt,
                                data.meta.mime,
                                data.meta.width,
                                data.meta.height,
                                data.meta.rotate,
                                token = tokenHash
                            )
                        )
                        uploadResult
                    }
                    is ErrorState -> {
                        deleteUploadTempFile(pictureData, uploadFile)
                        val error = uploadResult.error
                        // For an HTTP 400 error, the error body is parsed as an UploadApiResponse.
                        // Only when its status is 500 is the error replaced by an
                        // UploadApiException carrying the 400 code. A null body or unparsable JSON
                        // throws, which also ends in the outer catch.
                        if (error is ApiException && error.errorCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                            val errorResponseBody = error.errorBody
                            val uploadApiResponse = moshi.adapter(UploadApiResponse::class.java)
                                .fromJson(errorResponseBody!!)
                            if (uploadApiResponse?.status == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                                throw UploadApiException(errorCode = error.errorCode)
                            }
                        }
                        // Every other error, including a 400 whose body status is not 500, is
                        // rethrown unchanged.
                        throw error
                    }
                }
            } catch (e: Exception) {
                ErrorState(e)
            }
        }

    private fun isImageBlackOrWhite(file: File): Boolean {
        // A missing file throws FileNotFoundException. Files over LIMIT_SIZE_IN_IMAGE_CHECK KiB
        // are skipped and count as not blank. By integer division, 195,583 bytes gives 190 and is
        // checked, while 195,584 bytes gives 191 and returns false.
        if (!file.exists()) throw FileNotFoundException("File not found: ${file.path}")

        // サイズが大きい画像は調べずに false を返す
        if (file.length() / 1024 > LIMIT_SIZE_IN_IMAGE_CHECK) return false

        // Declared outside the try so the finally block can recycle the bitmap whether the check
        // returns, throws or runs out of memory.
        var bmp: Bitmap? = null
        try {
            // An inSampleSize of 4 decodes at a quarter of the width and height, so a 4000x3000
            // image is checked as 1000x750, one sixteenth of the pixels.
            val options = BitmapFactory.Options().apply { inSampleSize = 4 }
            val bitmap = BitmapFactory.decodeFile(file.absolutePath, options)
                ?: throw Exception("Failed to decode bitmap")
            bmp = bitmap
            val pix = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pix, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            // True when each pixel is pure black or pure white, so an image mixing only those two
            // colours also counts. Alpha is ignored, and the first pixel of any other colour ends
            // the scan with false.
            return pix.all {
                (Color.red(it) == 0 && Color.green(it) == 0 && Color.blue(it) == 0)
                        || (Color.red(it) == 255 && Color.green(it) == 255 && Color.blue(it) == 255)
            }
        } catch (e: OutOfMemoryError) {
            // The OutOfMemoryError is converted here, so the caller receives
            // UploadOutOfMemoryException instead of the Error.
            throw UploadOutOfMemoryException("OutOfMemoryError while checking image: ${file.path}", e)
        } finally {
            bmp?.recycle()
        }
    }

    // アップロードするファイルの取得
    private suspend fun getUploadFile(pictureData: PictureAndTrimming): File {
        return withContext(dispatcher) {
            val trimmedUri = pictureData.picture.trimmedUri
            // Uri.EMPTY in trimmedUri means no trimmed file exists, so a cropped temp file is
            // generated. Otherwise the trimmed URI is turned into a File, which requires a
            // file-scheme URI.
            if (trimmedUri == Uri.EMPTY) {
                createUploadTempFile(pictureData)
            } else {
                trimmedUri.toFile()
            }
        }
    }

    /**
     * Builds a JPEG in context.filesDir, named after the picture's filename plus .jpg. The image
     * is center-cropped to the paper aspect ratio, sized to the paper, and carries the original
     * EXIF.
     */
    private suspend fun createUploadTempFile(
        pictureData: PictureAndTrimming
    ): File {
        var resized: Bitmap? = null
        return try {
            val filename = pictureData.picture.filename + ".jpg"

            // 端末内の画像サイズを取得
            val originalSize: Size = imageFileUtil.getSize(pictureData.picture.uri, true)
            // Landscape or square originals use rotate 0 and portrait ones use 90. The value
            // selects the paper size and is stored as the frameRotate of a generated crop.
            val rotate = if (originalSize.width >= originalSize.height) 0 else 90

            // 用紙（トリミング）枠のサイズを取得
            val paperSize: Size =
                printPropertyRepository.getPaperSize(rotate)
                    .also { size ->
                        if ((size.width % 2 != 0) || (size.height % 2 != 0)) {
                            // Odd paper dimensions are rejected here. The catch-all below logs the
                            // exception and rethrows it as ImageFileException.
                            throw IllegalArgumentException("paperSize must be even number. paperSize=$size")
                        }
                    }

            // EXIF を保持
            val exif: ExifInterface? = imageFileUtil.getExif(pictureData.picture.uri)

            // 切る必要があるか
            val paperAspectRatio = paperSize.width / paperSize.height.toFloat()
            val pictureAspectRatio = originalSize.width / originalSize.height.toFloat()

            // Example: a 4000x3000 original with 1000x1000 paper gives ratios 1.0 < 1.333, so left
            // = 2000 - 3000/2 = 500 and right = 500 + 3000 = 3500 at full height. A 3000x3000
            // original with 1500x1000 paper gives 1.5 > 1.0, so top = 1500 - 2000/2 = 500 and
            // bottom = 2500. With equal ratios neither branch runs, and pictureData.trimming keeps
            // its previous value.
            if (paperAspectRatio < pictureAspectRatio) {
                // 用紙のほうが縦長 → 左右を均等に切る
                pictureData.trimming = PictureTrimming(
                    pictureData.picture.pictureId,
                    left = (originalSize.width / 2 - (originalSize.height * paperAspectRatio).toInt() / 2),
                    top = 0,
                    right = (originalSize.width / 2 - (originalSize.height * paperAspectRatio).toInt() / 2 + (originalSize.height * paperAspectRatio).toInt()),
                    bottom = originalSize.height,
                    frameRotate = rotate
                )
            } else if (paperAspectRatio > pictureAspectRatio) {
                // 用紙のほうが横長 → 上下を均等に切る
                pictureData.trimming = PictureTrimming(
                    pictureData.picture.pictureId,
                    left = 0,
                    top = (originalSize.height / 2 - (originalSize.width / paperAspectRatio).toInt() / 2),
                    right = originalSize.width,
                    bottom = (originalSize.height / 2 - (originalSize.width / paperAspectRatio).toInt() / 2 + (originalSize.width / paperAspectRatio).toInt()),
                    frameRotate = rotate
                )
            }

            // 画像をトリミング・回転・リサイズ
            resized = imageFileUtil.readRotateResizeTrimming(pictureData, paperSize, true)
            // rgbaToRgb's result replaces resized, so the finally block recycles the bitmap that
            // was assigned last.
            resized = imageFileUtil.rgbaToRgb(resized)
            // A false result is treated as lack of disk space. The IOException is caught below and
            // becomes ImageFileException. Quality 96 is also passed to rebuildBrokenExifImage.
            if (!imageFileUtil.saveImage(resized, filename, "jpeg", 96)) {
                throw IOException("createUploadTempFile disk not enough.")
            }
            // The saved file is opened in context.filesDir under the name given to saveImage, and
            // the EXIF read before resizing is copied onto it.
            val file = File(context.filesDir, filename)
            val exifFile = imageFileUtil.getExifByFile(file)
            imageFileUtil.updateExif(exif, exifFile)

            // A false result becomes RecoverImageFileBrokenException, which the catch below
            // replaces with one carrying a fixed message.
            if (!imageFileUtil.rebuildBrokenExifImage(file, resized, exif, 96, "jpeg")) {
                throw RecoverImageFileBrokenException("filename=$filename, exif=$exif")
            }

            // For GOOGLE_PHOTO albums, the local original is removed once the upload file exists;
            // deleteUploadTempFile does the same after an upload without trimming.
            if (pictureData.picture.albumType == AlbumType.GOOGLE_PHOTO) {
                // Google Photo の場合は端末内の原寸画像を削除
                pictureData.picture.uri.toFile().delete()
            }
            file
        } catch (e: FileNotFoundException) {
            // FileNotFoundException and ImageFileException are rethrown as they are, because these
            // catches come before the broader IOException and Exception catches below.
            throw e
        } catch (e: ImageFileException) {
            throw e
        } catch (e: RecoverImageFileBrokenException) {
            throw RecoverImageFileBrokenException("createUploadTempFile failed.")
        } catch (e: OutOfMemoryError) {
            // An OutOfMemoryError from decoding or resizing becomes UploadOutOfMemoryException
            // with the error's message.
            throw UploadOutOfMemoryException(e.message.toString())
        } catch (e: IOException) {
            // Other IOExceptions, including the disk-space one thrown above, become
            // ImageFileException, which uploadPicture then maps to UploadImageException.
            throw ImageFileException("createUploadTempFile bitmap or Exif I/O failed.", e)
        } catch (e: Exception) {
            Logger.error()
            // Any other exception, such as the odd paper-size check, is logged and wrapped as
            // ImageFileException.
            throw ImageFileException("createUploadTempFile failed. ${e.message}", e)
        } finally {
            // Recycles only the last bitmap held in resized.
            resized?.recycle()
        }
    }

    /**
     * With trimming, the file is kept: getUploadFile hands over the trimmed picture itself, or a
     * temp file that the same name overwrites next time.
     */
    private fun deleteUploadTempFile(pictureData: PictureAndTrimming, uploadFile: File) {
        // トリミング情報がない場合のみ削除する
        if (pictureData.trimming == null) {
            // Removes the file handed to the upload; for GOOGLE_PHOTO albums it also removes the
            // local original.
            uploadFile.delete()
            if (pictureData.picture.albumType == AlbumType.GOOGLE_PHOTO) {
                pictureData.picture.uri.toFile().delete()
            }
        }
    }

    private suspend fun upload(uploadFile: File, filename: String): ApiResult<Any> =
        withContext(dispatcher) {
            // A fresh token is requested before each upload, and a token error is returned at once
            // without contacting the upload client. The URL is the StartupInfo endpoint URL with
            // ENDPOINT_UPLOAD_SUFFIX appended directly, with no separator added.
            val uploadResult = when (val tokenResult = tokenRepository.getToken()) {
                is Success -> uploadClient.upload(
                    tokenResult.value as String,
                    uploadFile,
                    filename,
                    getLastUploadEndpoint() + ENDPOINT_UPLOAD_SUFFIX
                )
                is ErrorState -> return@withContext tokenResult
            }
            // Transport errors from the client pass through unchanged.
            when (uploadResult) {
                is Success -> {
                    val response = uploadResult.value as UploadApiResponse
                    if (response.isSucceed()) {
                        uploadResult
                    } else {
                        try {
                            // A response that arrives but reports failure becomes an
                            // UploadApiException. It carries the first error's code (or an empty
                            // code when errors is empty) and the response status. It is thrown and
                            // caught at once only to wrap it in ErrorState.
                            val code = if (response.errors.isNotEmpty()) response.errors[0].code else ""
                            throw UploadApiException(
                                "response=${uploadResult.value}",
                                code,
                                response.status
                            )
                        } catch (e: Exception) {
                            ErrorState(e)
                        }
                    }
                }
                is ErrorState -> uploadResult
            }
        }

    private fun getLastUploadEndpoint(): String = startupInfo.endpoint.url

    companion object {
        private const val ENDPOINT_UPLOAD_SUFFIX = "upload"
        /**
         * Limit in KiB, compared with file.length() / 1024 in isImageBlackOrWhite.
         */
        private const val LIMIT_SIZE_IN_IMAGE_CHECK = 190
    }
}
