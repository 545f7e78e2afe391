/*
 * Scans every image row in the device MediaStore, newest ID first, and turns each usable JPEG,
 * PNG, HEIF or HEIC row into a Picture. It also builds one Album per named bucket. Rows with no
 * ID, display name or supported MIME type are skipped. When MediaStore reports no size, the file
 * is measured through imageFileUtil. Before saving, user choices on pictures already stored under
 * the LOCAL album type are copied onto the matching new entries by pictureId, and the lists then
 * go to localPhotoRepository, pictures first and albums second.
 */
package app.localphotos

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.data.repository.ImageFileUtil
import jp.pelterio.photoprint2.data.repository.LocalPhotoRepository
import jp.pelterio.photoprint2.data.repository.PictureRepository
import jp.pelterio.photoprint2.data.repository.album.Album
import kotlinx.coroutines.CoroutineDispatcher
import logging.Logger
import jp.pelterio.photoprint2.data.db.picture.AlbumType
import app.state.ApiResult.Success
import usecase.AbstractSuspendUseCase

class LocalPhotoSync(
    private val context: Context,
    private val imageFileUtil: ImageFileUtil,
    private val pictureRepository: PictureRepository,
    private val localPhotoRepository: LocalPhotoRepository,
    dispatcher: CoroutineDispatcher
) : AbstractSuspendUseCase<Unit, Unit>(dispatcher) {
    /**
     * Returns Success(Unit) once both repository calls finish. A null cursor leaves both lists
     * empty, and the empty lists are still passed to localPhotoRepository.
     */
    override suspend fun execute(input: Unit): Success<Unit> {
        var pictureList: MutableList<Picture> = mutableListOf<Picture>()
        // Keyed by the bucket ID as a string, so only the first row seen for a bucket creates its
        // Album. Rows arrive in descending _ID order, so the cover is the bucket's picture with
        // the highest ID.
        var albumList: MutableMap<String, Album> = mutableMapOf<String, Album>()
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.DATE_TAKEN,
            ),
            null,
            null,
            "${MediaStore.Images.Media._ID} desc"
        )?.use { cursor ->
            val idColIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val nameColIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
            val dateColIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)
            val widthColIndex = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH)
            val heightColIndex = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT)
            val mimeTypeColIndex = cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE)
            val bucketIdColIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)
            val bucketNameColIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            while (cursor.moveToNext()) {
                // IDが読めない行はスキップする
                val id = try {
                    // A null or unreadable ID becomes null, and the elvis `continue` drops the row
                    // before any other column is read.
                    if (cursor.isNull(idColIndex)) null else cursor.getLong(idColIndex)
                } catch (e: Exception) {
                    null
                } ?: continue
                // A null display name is turned into an empty string, which the next check then
                // skips.
                val name = if (cursor.isNull(nameColIndex)) "" else cursor.getString(nameColIndex) ?: ""
                if (name.isNullOrEmpty()) continue
                // Read as Int and widened. This value becomes sortDate only when no usable taken
                // date exists.
                val date = cursor.getInt(dateColIndex).toLong()
                val thumbUri =
                    Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toString())
                val mimeType = if (cursor.isNull(mimeTypeColIndex)) "" else cursor.getString(mimeTypeColIndex) ?: ""
                if (mimeType.isNullOrEmpty()) {
                    Logger.debug()
                    continue
                }
                // Anything outside these four exact strings, such as image/gif or image/webp, is
                // dropped.
                if (!(mimeType == "image/jpeg" || mimeType == "image/png" || mimeType == "image/heif" || mimeType == "image/heic")) {
                    // 対応フォーマット以外はスキップ
                    Logger.debug()
                    continue
                }
                var width = cursor.getInt(widthColIndex)
                var height = cursor.getInt(heightColIndex)
                // The file is opened only when either dimension is 0. If measuring fails, the
                // photo is left out of the list rather than saved without a size.
                if (width == 0 || height == 0) {
                    try {
                        val size =
                            imageFileUtil.getSize(thumbUri, true)
                        width = size.width
                        height = size.height
                    } catch (e: OutOfMemoryError) {
                        // OutOfMemoryError is not an Exception, so it needs its own catch. The
                        // URI, name and MIME type are attached as custom keys so the crash report
                        // identifies the file.
                        FirebaseCrashlytics.getInstance().apply {
                            setCustomKey("photo_uri", thumbUri.toString())
                            setCustomKey("photo_display_name", name)
                            setCustomKey("photo_mime_type", mimeType)
                            recordException(e)
                        }
                        Logger.error()
                        continue
                    } catch (e: Exception) {
                        Logger.error()
                        continue
                    }
                }
                val bucketId = cursor.getLong(bucketIdColIndex)
                val bucketName = if (cursor.isNull(bucketNameColIndex)) "" else cursor.getString(bucketNameColIndex) ?: ""
                // Looked up on every row rather than once before the loop, unlike the other column
                // indexes.
                val dateTakenColIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN)
                val datetakenNanoSec = if (cursor.isNull(dateTakenColIndex)) null else cursor.getString(dateTakenColIndex)
                Logger.debug()
                // 末尾3桁をカット
                val takenDateString = datetakenNanoSec?.dropLast(3)
                // Dropping three digits truncates by 1000, so "1700000000123" becomes 1700000000.
                // A non-numeric string gives null through toLongOrNull, and sortDate then falls
                // back to the modified date.
                val takenDate = if (takenDateString.isNullOrEmpty()) null else takenDateString.toLongOrNull()
                Logger.debug()
                // Pictureに挿入する
                pictureList.add(
                    Picture(
                        pictureId = "${id}",
                        albumId = "${bucketId}",
                        albumType = AlbumType.LOCAL,
                        filename = name,
                        thumbnailUri = thumbUri,
                        uri = thumbUri,
                        trimmedUri = Uri.EMPTY,
                        tookAt = takenDate,
                        quantity = 1,
                        sortDate = takenDate ?: date,
                    ).apply {
                        // Width and height are set after construction, using the measured values
                        // when MediaStore had zeros.
                        this.width = width
                        this.height = height
                        // Starts unselected. The merge below overwrites this for photos already
                        // stored.
                        this.isSelect = false
                    })
                // ローカルアルバムを挿入する
                if (bucketName.isNotEmpty() && !albumList.containsKey("${bucketId}")) {
                    // 既に登録済みのアルバムはない
                    albumList["${bucketId}"] =
                        Album(
                            albumId = "${bucketId}",
                            albumType = AlbumType.LOCAL,
                            name = bucketName,
                            coverPictureUri = thumbUri,
                        )
                }
            }
        }
        // 保存済みの写真は、quantity, isSelect, trimmedUri, isDateCheckedの情報を引き継ぐ
        pictureRepository.selectAllByAlbumType(AlbumType.LOCAL.ordinal).forEach { existsLocalPhoto ->
            pictureList.find { picture ->
                picture.pictureId == existsLocalPhoto.pictureId
            }?.apply {
                // Copied only for IDs still present in MediaStore. Stored photos missing from the
                // new scan are not added back to pictureList. Each stored photo does a linear
                // search of the list.
                this.quantity = existsLocalPhoto.quantity
                this.isSelect = existsLocalPhoto.isSelect
                this.trimmedUri = existsLocalPhoto.trimmedUri
                this.isDateChecked = existsLocalPhoto.isDateChecked
            }
        }
        // Pictures are saved before albums. Both lists are complete at this point, including the
        // carried-over user choices.
        localPhotoRepository.addPicture(pictureList)
        localPhotoRepository.addAlbum(albumList.values.toList())
        return Success<Unit>(Unit)
    }
}
