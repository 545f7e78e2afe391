package jp.pelterio.photoprint2.data.repository

import android.util.Size

interface PrintPropertyRepository {
    fun clearAll()
    var productId: Int
    var projectId: Int
    var paperId: Int
    var paperSizeId: String
    fun getIsWhiteEdge(): Boolean
    fun setIsWhiteEdge(v: Boolean)
    fun getIsFaceCutFilter(): Boolean
    fun setIsFaceCutFilter(v: Boolean)
    fun getIsDatePrint(): Boolean
    fun setIsDatePrint(v: Boolean)
    var colorAdjustFlg: Boolean
    var lowestPrice: Int
    var imageWidthError: Int
    var imageHeightError: Int
    /**
     * This takes rotate, so the same paper can return a different Size.
     */
    fun getPaperSize(rotate: Int): Size
}
