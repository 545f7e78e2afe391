/*
 * Bundles a picture with optional upload info and trimming; picture is lateinit.
 */
package jp.pelterio.photoprint2.data.db.picture

/**
 * 画像とアップロード情報
 */
class PictureAndUploadInfo {
    lateinit var picture: Picture
    var uploadInfo: PictureUploadInfo? = null
    var trimming: PictureTrimming? = null
}
