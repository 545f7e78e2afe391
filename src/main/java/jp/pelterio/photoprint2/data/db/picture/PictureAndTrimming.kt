/*
 * Pairs a picture with an optional trimming; set picture before reading it.
 */
package jp.pelterio.photoprint2.data.db.picture

/**
 * 画像とそのトリミング情報
 */
class PictureAndTrimming {
    lateinit var picture: Picture
    var trimming: PictureTrimming? = null
}
