/*
 * Holds one picture's upload record and checks whether its uploaded image can still be used.
 */
package jp.pelterio.photoprint2.data.db.picture

data class PictureUploadInfo(
    val pictureId: String,
    val imageId: Int,
    val userId: Int,
    val uploadDate: Long,
    val name: String,
    val originalFileName: String,
    val tookAt: String?,
    val mime: String,
    val width: Int,
    val height: Int,
    val rotate: Int,
    val errorCode: String? = null,
    val errorMessage: String? = null,
    val token: String
) {
    /**
     * Returns true only for a positive imageId uploaded within diff of today. For example, today
     * 1000, uploadDate 400 and diff 600 give 600 <= 600, so the result is true.
     */
    fun isUploadedImageAvailable(today: Long, diff: Long): Boolean {
        return imageId > 0 && today - uploadDate <= diff
    }
}
