/*
 * Builds the cart project payload that Moshi serializes, from pictures paired with their upload
 * info. The secondary constructor drops pictures with a quantity below one, turns each remaining
 * local picture that has upload info into an image entry and a product item, and links the two by
 * a shared running index. All items go into one product info entry whose total count is the sum of
 * their quantities. The nested data classes mirror the JSON shape, and @Json maps their fields to
 * snake_case keys.
 */
package jp.pelterio.photoprint2.data.api.cart

import album.AlbumType

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.pelterio.photoprint2.data.db.picture.PictureAndUploadInfo

@JsonClass(generateAdapter = true)
class ProjectJson(
    @Json(name = "paper_id")
    val paperId: Int,
    @Json(name = "upload_type")
    val uploadType: String,
    val version: String,
    images: MutableList<ProjectJsonImage>,
    @Json(name = "product_info")
    productInfo: MutableList<ProjectJsonProductInfo>
) {

    /**
     * Declared as var so the secondary constructor can replace the empty list it passes to the
     * primary constructor.
     */
    var images: MutableList<ProjectJsonImage> = images

    var productInfo: MutableList<ProjectJsonProductInfo> = productInfo

    /**
     * Delegates with empty lists first, then builds the real lists locally and assigns them at the
     * end.
     */
    constructor(
        paperId: Int,
        productId: Int,
        colorAdjustFlg: Boolean,
        datePrintFlg: Boolean,
        uploadType: String,
        version: String,
        pictures: List<PictureAndUploadInfo>
    ) : this(paperId, uploadType, version, mutableListOf(), mutableListOf()) {

        val images = mutableListOf<ProjectJsonImage>()
        val productInfo = mutableListOf<ProjectJsonProductInfo>()
        val items = mutableListOf<ProjectJsonProductInfo.ProductInfoItem>()
        // Sums quantities only for pictures that produce an item, so it always equals the sum of
        // the items' quantities.
        var totalQuantity = 0
        // Counts only pictures that were actually added
        var index = 0

        // Filtering comes before the album type check, so a non-local picture with quantity zero
        // is dropped without throwing.
        pictures.filter { it.picture.quantity >= 1 }
            .forEach { pictureAndUploadInfo ->
                when (pictureAndUploadInfo.picture.albumType) {
                    AlbumType.LOCAL -> {
                        val imageType = ImageType.DEVICE
                        // A local picture with no upload info is skipped and does not advance the
                        // index. For example, with quantities 2, 0 and 3, all local and uploaded,
                        // the entries get indexes 0 and 1 and the total is 5.
                        pictureAndUploadInfo.uploadInfo?.also { uploadInfo ->
                            totalQuantity += pictureAndUploadInfo.picture.quantity
                            val basename = pictureAndUploadInfo.picture.filename
                            images += ProjectJsonImage(
                                index,
                                ProjectJsonImage.ImageMeta(
                                    uploadInfo.mime,
                                    uploadInfo.rotate,
                                    uploadInfo.width, uploadInfo.height
                                ),
                                basename, basename, true, uploadInfo.imageId,
                                uploadInfo.tookAt, imageType
                            )
                            // Date printing is set only when the caller requests it and the upload
                            // has a taken-at time.
                            items += ProjectJsonProductInfo.ProductInfoItem(
                                index,
                                colorAdjustFlg,
                                datePrintFlg && uploadInfo.tookAt != null,
                                pictureAndUploadInfo.picture.quantity,
                                true,
                                ProjectJsonProductInfo.ProductInfoItem.ItemMeta(
                                    uploadInfo.mime, uploadInfo.rotate,
                                    uploadInfo.width,
                                    uploadInfo.height, null
                                ),
                                imageType
                            )
                            index++
                        }
                    }
                    else -> {
                        // Any album type other than LOCAL aborts construction of the whole
                        // project.
                        throw IllegalArgumentException("illegal value for albumType : ${pictureAndUploadInfo.picture.albumType}")
                    }
                }
            }

        // Exactly one product entry is created, with index id 0, even when no pictures were added.
        productInfo += ProjectJsonProductInfo(
            0,
            productId,
            totalQuantity, items
        )

        this.images = images
        this.productInfo = productInfo
    }

    data class ProjectJsonProductInfo(
        @Json(name = "product_index_id")
        var productIndexId: Int,
        @Json(name = "product_id")
        var productId: Int,
        @Json(name = "total_count")
        var totalCount: Int,
        var items: MutableList<ProductInfoItem>
    ) {
        data class ProductInfoItem(
            var index: Int,
            @Json(name = "color_adjust_flg")
            var colorAdjustFlg: Boolean,
            @Json(name = "dateprint_flg")
            var datePrintFlg: Boolean,
            var quantity: Int,
            @Json(name = "remove_edge_flg")
            var removeEdgeFlg: Boolean,
            var meta: ItemMeta,
            @Json(name = "image_type")
            var imageType: ImageType?
        ) {
            /**
             * The secondary constructor always leaves trimming null.
             */
            data class ItemMeta(
                var mime: String,
                var rotate: Int,
                var width: Int,
                var height: Int,
                var trimming: String?
            )
        }
    }

    data class ProjectJsonImage(
        var index: Int,
        var meta: ImageMeta,
        var name: String,
        @Json(name = "original_file_name")
        var originalFileName: String,
        @Json(name = "is_print")
        var isPrint: Boolean,
        @Json(name = "image_id")
        var imageId: Int,
        @Json(name = "took_at")
        var tookAt: String?,
        @Json(name = "image_type")
        var imageType: ImageType?
    ) {
        data class ImageMeta(
            var mime: String,
            var rotate: Int,
            var width: Int,
            var height: Int,
        )
    }

    enum class ImageType {
        /**
         * The only value, serialized as "device"; it is used for every entry built here.
         */
        @Json(name = "device")
        DEVICE
    }
}
