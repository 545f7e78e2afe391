/*
 * Acts as the device's media store during a test. The provider, registered under the "media"
 * authority, answers any query with a MatrixCursor built from the shared photos list, and opens a
 * photo read-only by matching the Uri's last path segment to its id. install replaces the list and
 * registers the provider, so it has to run before the code under test queries. The list lives in
 * the companion, so every instance shares it, and it persists across tests until the next install.
 */
package app.localphotos

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.Images.Media
import java.io.File
import org.robolectric.Robolectric

/**
 * The device's media store for a test: the images it is given, each a real file, answered to a
 * query of the images table (newest id first) and opened by their content Uri.
 */
class DevicePhotos : ContentProvider() {
    /**
     * The nullable bucket, name, date and file let tests present incomplete media rows; a photo
     * whose file is null cannot be opened.
     */
    data class Photo(
        val id: Long, val bucketId: Long, val bucket: String?, val name: String?, val mime: String,
        val width: Int, val height: Int, val dateTakenMillis: Long?, val file: File?,
    )

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        // The column order here must match the value order in addRow below.
        val columns = arrayOf(Media._ID, Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME, Media.DISPLAY_NAME, Media.DATE_MODIFIED,
            Media.WIDTH, Media.HEIGHT, Media.MIME_TYPE, Media.DATE_TAKEN)
        return MatrixCursor(columns).apply {
            // Projection, selection, arguments and sort are ignored: every photo is returned,
            // highest id first.
            photos.sortedByDescending { it.id }.forEach {
                // DATE_MODIFIED is derived from the id, so a larger id always counts as newer; for
                // example, id 3 gives 1_700_000_003.
                addRow(arrayOf(it.id, it.bucketId, it.bucket, it.name, 1_700_000_000L + it.id, it.width, it.height, it.mime, it.dateTakenMillis))
            }
        }
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        // Returns null when no photo has this id, and also (next line) when the photo has no file.
        val photo = photos.find { it.id.toString() == uri.lastPathSegment } ?: return null
        return ParcelFileDescriptor.open(photo.file ?: return null, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    /**
     * The provider is read-only: getType, insert, delete and update answer null or 0 and change
     * nothing.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        val photos = mutableListOf<Photo>()

        /** Serves photos as the device's media store ("media"). */
        fun install(vararg photo: Photo) {
            // Clears the list first, so photos left over from an earlier test never appear in this
            // one.
            photos.clear()
            photos.addAll(photo)
            Robolectric.setupContentProvider(DevicePhotos::class.java, "media")
        }
    }
}
